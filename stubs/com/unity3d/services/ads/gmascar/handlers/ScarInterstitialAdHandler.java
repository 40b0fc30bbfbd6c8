// Stand-in for Unity Ads' ScarInterstitialAdHandler (reports SCAR interstitial ad events to Logcat).
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class ScarInterstitialAdHandler {
    public void onAdLoaded() {
        Log.i("UnityAds", "interstitial ad loaded");
    }
}
