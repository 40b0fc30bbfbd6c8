// Stand-in for an InMobi SDK internal (native ad view) under its minified name; its click lambda does nothing here.
package com.inmobi.media;

import android.view.View;

public class g8_2 {
    public static void a(g8_2 self, View view) {
    }
}
