// Stand-in for a Vungle SDK internal under its minified name; its impression lambda a does nothing here.
package com.vungle.ads;

import android.view.View;

public class k1_2 {
    public static void a(k1_2 self, View view) {
    }
}
