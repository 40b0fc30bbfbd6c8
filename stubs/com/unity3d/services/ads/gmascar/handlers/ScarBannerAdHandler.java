// Stand-in for Unity Ads' ScarBannerAdHandler (reports SCAR banner ad events to Logcat).
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class ScarBannerAdHandler {
    public void onAdLoaded() {
        Log.i("UnityAds", "banner ad loaded");
    }
}
