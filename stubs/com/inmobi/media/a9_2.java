// Stand-in for an InMobi SDK internal (click handler) under its minified name; its lambda does nothing here.
package com.inmobi.media;

import android.view.View;

public class a9_2 {
    public static void a(a9_2 self, o8_2 data, View view) {
    }
}
