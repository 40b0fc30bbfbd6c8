// Stand-in for a Vungle SDK internal under its minified name; its lambda a does nothing here.
package com.vungle.ads.internal;

import com.vungle.ads.z;

public class h_2 {
    public static void a(z ad) {
    }
}
