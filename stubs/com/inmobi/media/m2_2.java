// Stand-in for an InMobi SDK internal (web view helper) under its minified name; its lambda does nothing here.
package com.inmobi.media;

import android.webkit.WebView;

public class m2_2 {
    public static class b_2 {
        public static final b_2 a = new b_2();

        public void a(WebView webView) {
        }
    }
}
