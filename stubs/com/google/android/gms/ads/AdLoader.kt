// Stand-in for Google Mobile Ads AdLoader (native ads): a load hands over a plain NativeAd.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val builder: Builder) {
    fun loadAd(request: AdRequest) {
        val error = MobileAds.loadError
        MobileAds.post {
            if (error == null) builder.nativeListener?.onNativeAdLoaded(NativeAd("Ad"))
            else builder.adListener?.onAdFailedToLoad(error)
        }
    }

    class Builder(val context: Context, val adUnitId: String) {
        internal var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        internal var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        /**
         * The options are ignored here, whereas Google's builder applies them to the native ads it
         * loads.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(this)
    }
}
