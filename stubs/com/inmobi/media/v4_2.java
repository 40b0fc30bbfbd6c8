// Stand-in for an InMobi SDK internal (event queue) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class v4_2 {
    public static void a(v4_2 self) {
    }
}
