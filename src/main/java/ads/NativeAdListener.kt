/*
 * Logs a failed native ad load and shows the fallback image again; NativeAdLoadedListener hides
 * that image when an ad arrives.
 */
package ads

import android.util.Log
import android.view.View
import android.widget.ImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Native ad events; when no ad comes, the screen's own image stays in the ad's place. */
class NativeAdListener(private val mediaView: ImageView?) : AdListener() {
    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        Log.i("adInformation", "##Native_onAdFailedToLoad $adError")
        mediaView?.visibility = View.VISIBLE
    }
}
