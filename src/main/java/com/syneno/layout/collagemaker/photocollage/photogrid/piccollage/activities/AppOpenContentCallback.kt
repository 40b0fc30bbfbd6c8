/*
 * Full-screen callback for one app-open ad showing. Dismissal and failure both run finish, which
 * clears the shared manager's state before asking for a fresh ad.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Ends an app-open ad's showing: when the ad is dismissed or cannot show, the used ad is dropped,
 * isShowingAd is reset (so currentActivity follows the screens again), the caller is told, and
 * the next ad is requested.
 */
class AppOpenContentCallback(
    private val manager: MyApp.AppOpenAdManager,
    private val listener: MyApp.AdDismissListener,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "Ad dismissed fullscreen content.")
        finish()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("AppOpenAdManager", "Ad failed to show: $adError")
        finish()
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "Ad showed fullscreen content.")
    }

    private fun finish() {
        // Clearing the ad before loadAd leaves no used ad to show again. The flag is reset before
        // the listener runs, so the listener sees the manager idle.
        manager.appOpenAd = null
        manager.isShowingAd = false
        listener.onShowAdComplete()
        manager.loadAd(activity)
    }
}
