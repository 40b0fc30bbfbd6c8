// Stand-in for an InMobi SDK internal (config helper) under its minified name; its lambda does nothing here.
package com.inmobi.media;

public class u0_2 {
    public static void a(u0_2 self) {
    }
}
