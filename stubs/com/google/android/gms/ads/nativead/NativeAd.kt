// Stand-in for Google Mobile Ads NativeAd, NativeAdOptions and NativeAdView (plain views, a headline).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAd(val headline: String?) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    fun destroy() {}
}

class NativeAdOptions private constructor() {
    class Builder { fun build() = NativeAdOptions() }
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var headlineView: View? = null
    private var ad: NativeAd? = null

    /**
     * Only stored here; Google's NativeAdView also ties the ad to its asset views for clicks and
     * impressions.
     */
    fun setNativeAd(ad: NativeAd) { this.ad = ad }
}
