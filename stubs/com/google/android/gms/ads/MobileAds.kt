// Stand-in for Google Mobile Ads MobileAds: no SDK, no network; loads answer on the main thread.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Set by a test to make every following load fail with this error; null means loads succeed. */
    @JvmStatic var loadError: LoadAdError? = null

    /** Set by a test to make every following full-screen show fail with this error; null means shows succeed. */
    @JvmStatic var showError: AdError? = null

    @JvmStatic fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // The status holds nothing here, whereas Google's SDK reports each mediation adapter's
        // state in it.
        post { listener.onInitializationComplete(InitializationStatus()) }
    }

    internal fun post(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    /** A full-screen ad's show(): shown, impression, then dismissed (or the show error), reported to the callback set by then. */
    internal fun showFullScreen(callback: () -> FullScreenContentCallback?) {
        val error = showError
        post {
            callback()?.apply {
                if (error != null) {
                    onAdFailedToShowFullScreenContent(error)
                } else {
                    onAdShowedFullScreenContent()
                    onAdImpression()
                    onAdDismissedFullScreenContent()
                }
            }
        }
    }
}
