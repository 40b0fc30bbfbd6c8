// Stand-in for a Vungle SDK internal (executor task) under its minified name.
package com.vungle.ads.internal.executor;

public class e_2 {
}
