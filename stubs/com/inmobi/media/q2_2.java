// Stand-in for an InMobi SDK internal (ad container) under its minified name; its click lambda does nothing here.
package com.inmobi.media;

import android.view.View;

public class q2_2 {
    public static void a(q2_2 self, View view) {
    }
}
