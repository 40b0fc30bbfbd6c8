// Stand-in for an InMobi SDK internal (ad state) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class n0_2 {
    public static class c {
        public static void a(n0_2 state) {
        }
    }
}
