// Stand-in for an InMobi SDK internal (close button) under its minified name; its click lambda does nothing here.
package com.inmobi.media;

import android.view.View;

public class u9_2 {
    public static void a(u9_2 self, View view) {
    }
}
