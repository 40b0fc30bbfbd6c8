// Stand-in for a Vungle SDK internal (scheduler) under its minified name; its lambda b does nothing here.
package com.vungle.ads.internal.util;

public class a_2 {
    public static void b(a_2 self) {
    }
}
