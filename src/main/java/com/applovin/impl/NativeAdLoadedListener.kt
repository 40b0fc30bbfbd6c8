/*
 * Native ad callback that swaps the screen's fallback image for an inflated NativeAdView;
 * NativeAdListener does the reverse when loading fails.
 */
package com.applovin.impl

import ads.AdManager
import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

/**
 * A loaded native ad replaces the screen's image: the ad view (headline) goes into [frameLayout] and
 * [mediaView] is hidden. An ad that arrives after the screen is gone is destroyed.
 */
class NativeAdLoadedListener(
    val adManager: AdManager,
    private val activity: Activity,
    private val frameLayout: FrameLayout?,
    private val mediaView: ImageView?
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // A null frameLayout also discards the ad, since there is nowhere to show it; destroy
        // releases the ad's resources.
        if (activity.isFinishing || activity.isDestroyed || frameLayout == null) {
            nativeAd.destroy()
            return
        }
        Log.i("adInformation", "##Native_onAdLoaded")
        val adView = activity.layoutInflater.inflate(R.layout.ad_native, frameLayout, false) as NativeAdView
        val headline = adView.findViewById<TextView>(R.id.ad_headline)
        headline.text = nativeAd.headline
        // The headline asset view is registered before setNativeAd, which is the order the ad view
        // needs to track clicks on it.
        adView.headlineView = headline
        adView.setNativeAd(nativeAd)
        // Clearing the frame first means only the newest ad view is shown.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        frameLayout.visibility = View.VISIBLE
        mediaView?.visibility = View.GONE
    }
}
