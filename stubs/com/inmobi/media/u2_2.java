// Stand-in for an InMobi SDK internal (batch helper) under its minified name; its lambda does nothing here.
package com.inmobi.media;

import java.util.List;

public class u2_2 {
    public static class b_2 {
        public static void a(List<?> items) {
        }
    }
}
