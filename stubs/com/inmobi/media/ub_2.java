// Stand-in for an InMobi SDK internal (view tracker) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class ub_2 {
    public static void a(ub_2 self) {
    }
}
