// Stand-in for Unity Ads' ScarRewardedAdHandler (reports SCAR rewarded ad events to Logcat).
package com.unity3d.services.ads.gmascar.handlers;

import android.util.Log;

public class ScarRewardedAdHandler {
    public void onAdLoaded() {
        Log.i("UnityAds", "rewarded ad loaded");
    }
}
