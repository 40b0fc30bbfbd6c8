// Stand-in for a Vungle SDK internal under its minified name; its impression lambda c does nothing here.
package com.vungle.ads;

import android.view.View;

public class k0_2 {
    public static void c(k0_2 self, View view) {
    }
}
