// Stand-in for Google Mobile Ads AdView: a plain empty banner view that reports loaded.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    /**
     * Ignored here; Google's AdView lays out its banner at this size.
     */
    fun setAdSize(size: AdSize) {}

    fun loadAd(request: AdRequest) {
        val error = MobileAds.loadError
        MobileAds.post { if (error == null) adListener?.onAdLoaded() else adListener?.onAdFailedToLoad(error) }
    }
}
