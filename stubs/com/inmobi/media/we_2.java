// Stand-in for an InMobi SDK internal (timer helper) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class we_2 {
    public static void a(we_2 self) {
    }
}
