// Stand-in for an InMobi SDK internal (report sender) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class y1_2 {
    public static void a(y1_2 self) {
    }
}
