// Stand-in for a Vungle SDK internal (impression tracker) under its minified name; b_2 is its listener.
package com.vungle.ads.internal;

import android.view.View;

public class g_2 {
    public interface b_2 {
        void onImpression(View view);
    }
}
