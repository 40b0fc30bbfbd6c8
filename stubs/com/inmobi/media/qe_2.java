// Stand-in for an InMobi SDK internal (session helper) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class qe_2 {
    public static void a(qe_2 self) {
    }
}
