// Stand-in for Google Mobile Ads AdLoadCallback.
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}

    /** Answers on the main thread: the ad, or the error a test set in MobileAds.loadError. */
    internal fun deliver(ad: AdT) {
        val error = MobileAds.loadError
        MobileAds.post { if (error == null) onAdLoaded(ad) else onAdFailedToLoad(error) }
    }
}
