// Stand-in for a Vungle SDK internal under its minified name; its lambda c does nothing here.
package com.vungle.ads;

import com.vungle.ads.internal.executor.e_2;

public class l_2 {
    public static void c(e_2 task) {
    }
}
