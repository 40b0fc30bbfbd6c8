// Stand-in for a Vungle SDK internal (ad base) under its minified name.
package com.vungle.ads;

public class z {
}
