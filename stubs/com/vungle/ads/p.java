// Stand-in for a Vungle SDK internal (ad lifecycle) under its minified name; its lambda b does nothing here.
package com.vungle.ads;

public class p {
    public static void b(p self) {
    }
}
