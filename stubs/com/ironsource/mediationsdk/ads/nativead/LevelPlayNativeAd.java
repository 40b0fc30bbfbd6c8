// Stand-in for IronSource's LevelPlayNativeAd; its lambda d does nothing here.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void d(LevelPlayNativeAd ad) {
    }
}
