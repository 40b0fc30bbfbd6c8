// Stand-in for Vungle's ad presenter under its minified name; its dialog-click lambda a does nothing here.
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class g_2 {
    public static void a(g_2 self, DialogInterface dialog, int which) {
    }
}
