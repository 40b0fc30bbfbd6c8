/*
 * Loads and shows AdMob ads for users who are not premium: two interstitial slots (default and
 * splash), native ads and an adaptive banner. Loaded interstitials sit in companion fields that
 * every AdManager instance shares. The load methods fill these fields through their load
 * callbacks. The show methods start the next activity, show a waiting ad and clear its slot when
 * the ad is dismissed or fails to show. A loading flag per slot blocks a new request while one is
 * in flight or an ad is held. Preferences in the adsPreference file can turn off each interstitial
 * and the banner.
 */
package ads

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowMetrics
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.billing.BillingCallbacks
import com.applovin.impl.NativeAdLoadedListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.tasks.Tasks
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import config.ConfigComponent
import config.ConfigSettings
import config.RemoteConfig
import core.AppInstance
import network.NetworkUtils
import tasks.TaskCallable

class AdManager {

    /**
     * Each interstitial load replaces this with a fresh request; native and banner loads build
     * their own requests instead.
     */
    var adRequest: AdRequest? = null

    /**
     * Stays true after a successful splash load, so no second request starts until a failure (to
     * load or to show) or a dismissal resets it.
     */
    var splashLoading = false


    init {
        // Applies the default remote config settings on the config executor.
        val appInstance = AppInstance.getInstance()
        appInstance.checkState()
        val firebaseRemoteConfig: RemoteConfig =
            appInstance.components.get(ConfigComponent::class.java).getDefault()
        val configSettings = ConfigSettings(ConfigSettings.Builder())

        // The returned Task is dropped, so construction does not wait for the settings to be
        // applied and never sees a failure there.
        Tasks.call(firebaseRemoteConfig.executor, TaskCallable(2, firebaseRemoteConfig, configSettings))
    }

    /**
     * Stores the loaded ad in the shared companion slot. On success defaultLoading stays true, so
     * only a dismissal or a failed show clears it. On a failed load it is cleared so the next call
     * can retry.
     */
    class DefaultInterstitialCallback : InterstitialAdLoadCallback() {
        override fun onAdLoaded(admobInterstitialAd: InterstitialAd) {
            super.onAdLoaded(admobInterstitialAd)
            Log.d("admob_interstitial", "adLoaded default")
            interstitialDefault = admobInterstitialAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Log.d("admob_interstitial", "failed default")
            interstitialDefault = null

            defaultLoading = false
        }
    }

    /**
     * Starts a default interstitial load only when the user is not premium, the network is up, the
     * isIntersDefault preference is true or unset, and no default ad is held or loading; otherwise
     * the call has no effect.
     */
    fun loadDefaultInterstitial(activity: Activity) {
        if (!BillingCallbacks(activity).isPremium() && NetworkUtils.isNetworkAvailable(
                activity
            )
        ) {
            val sharedPref: SharedPreferences = activity.getSharedPreferences("adsPreference", Context.MODE_PRIVATE)
            sharedPref.edit()

            val isDefaultInters: Boolean = sharedPref.getBoolean("isIntersDefault", true)

            if (isDefaultInters) {

                if (interstitialDefault == null && !defaultLoading) {
                    // The flag is set before the request, so a second call made before the
                    // callback fires is ignored.
                    defaultLoading = true
                    adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(
                        activity,
                        activity.getString(R.string.interstitial_default),
                        adRequest!!,
                        DefaultInterstitialCallback()
                    )
                }
            }
        }
    }

    /**
     * Works like DefaultInterstitialCallback but for the splash slot: the ad lands in the shared
     * companion field, while the flag it resets is this instance's splashLoading.
     */
    private var splashLoadingCallback: InterstitialAdLoadCallback =
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(admobInterstitialAd: InterstitialAd) {
                super.onAdLoaded(admobInterstitialAd)
                Log.d("admob_interstitial", "adLoaded splash")
                interstitialSplash = admobInterstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                Log.d("admob_interstitial", "failed splash")
                interstitialSplash = null

                splashLoading = false
            }
        }


    /**
     * Follows loadDefaultInterstitial for the splash slot, gated by the isIntersSplash preference,
     * and reuses one callback object across calls.
     */
    fun loadSplashInterstitial(activity: Activity) {
        if (!BillingCallbacks(activity).isPremium() && NetworkUtils.isNetworkAvailable(
                activity
            )
        ) {
            val sharedPref: SharedPreferences = activity.getSharedPreferences("adsPreference", Context.MODE_PRIVATE)
            sharedPref.edit()

            val isSplashInters: Boolean = sharedPref.getBoolean("isIntersSplash", true)


            if (isSplashInters) {

                if (interstitialSplash == null && !splashLoading) {
                    splashLoading = true
                    adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(
                        activity,
                        activity.getString(R.string.interstitial_splash),
                        adRequest!!,
                        splashLoadingCallback
                    )

                }
            }
        }
    }


    /**
     * Native loads check only premium status, with no network check and no in-flight guard, so
     * each call sends a new request. Loaded native ads go to NativeAdLoadedListener with the given
     * container and image view, and load events go to NativeAdListener.
     */
    fun loadNativeAd(
        activity: Activity,
        frameLayout: FrameLayout?,
        mediaView: ImageView?,
        id: String
    ) {

        if (!BillingCallbacks(activity).isPremium()) {
            Log.d("classofdebug", "loadMediationNative: " + activity.localClassName)

            val builder: AdLoader.Builder = AdLoader.Builder(activity, id)
                .forNativeAd(
                    NativeAdLoadedListener(
                        this,
                        activity,
                        frameLayout,
                        mediaView
                    )
                ).withAdListener(NativeAdListener(mediaView))
            val adOptions = NativeAdOptions.Builder().build()
            builder.withNativeAdOptions(adOptions)

            val adLoader = builder.build()
            Log.i("adInformation", "##Native_load")
            adLoader.loadAd(AdRequest.Builder().build())
        }
    }


    /**
     * Always starts the intent first, then shows the held splash ad if there is one, otherwise the
     * held default ad; with neither, it only starts a default load for the next call. The show
     * flag finishes the calling activity only after a default ad is dismissed, never after a
     * splash ad.
     */
    fun showAdThenStart(activity: Activity, intent: Intent, show: Boolean) {
        if (interstitialSplash == null) {
            if (interstitialDefault == null) {
                activity.startActivity(intent)
                loadDefaultInterstitial(activity)

            } else {
                activity.startActivity(intent)
                interstitialDefault?.show(activity)

                //lets set Full Screen callbacks for this interstitial
                interstitialDefault?.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        interstitialDefault = null
                        Log.d("admob_interstitial", "dismiss default")
                        defaultLoading = false

                        // Refills the default slot at once so the next navigation has an ad;
                        // defaultLoading was cleared just above, so this load is not blocked.
                        loadDefaultInterstitial(activity)

                        if (show) {
                            activity.finish()
                        }
                    }

                    // An ad that cannot be shown (for example, expired) is dropped like a used one.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        interstitialDefault = null
                        defaultLoading = false
                        loadDefaultInterstitial(activity)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()
                    }

                    override fun onAdImpression() {
                        super.onAdImpression()
                    }
                }
            }
        } else {
            activity.startActivity(intent)
            interstitialSplash?.show(activity)

            //lets set Full Screen callbacks for this interstitial
            interstitialSplash?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    // Unlike the default path, dismissing the splash ad starts no new load; the
                    // slot stays empty until loadSplashInterstitial runs again.
                    interstitialSplash = null
                    Log.d("admob_interstitial", "dismiss splash")
                    splashLoading = false

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    interstitialSplash = null
                    splashLoading = false
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            }
        }
    }


    /**
     * Splash-only variant: without a splash ad it only starts the intent. With one, the calling
     * activity is finished when the ad is dismissed but stays open if the ad fails to show.
     */
    fun showSplashAdThenStart(activity: Activity, intent: Intent) {
        if (interstitialSplash == null) {
            activity.startActivity(intent)
        } else {

            activity.startActivity(intent)
            interstitialSplash?.show(activity)

            //lets set Full Screen callbacks for this interstitial
            interstitialSplash?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    interstitialSplash = null
                    Log.d("admob_interstitial", "dismiss")
                    splashLoading = false

                    activity.finish()

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    interstitialSplash = null
                    splashLoading = false
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                }
            }
        }
    }


    /**
     * Process-wide ad slots and the default loading flag, shared by all AdManager instances, so an
     * ad loaded through one instance can be shown through another.
     */
    companion object{
        var interstitialDefault: InterstitialAd? = null
        var interstitialSplash: InterstitialAd? = null
        /**
         * Holds the most recent banner; each loadBanner call replaces it.
         */
        var bannerView: AdView? = null
        var defaultLoading = false


        /**
         * Adds a new adaptive banner to bannerAdContainer and hides the shimmer placeholder once
         * loading ends, whether it loads or fails. For premium users, or when the isBanner
         * preference is false, it hides adLayout instead and requests nothing.
         */
        @JvmStatic
        fun loadBanner(
            activity: Activity,
            bannerAdContainer: FrameLayout,
            shimmerFrameLayout: ShimmerFrameLayout?,
            adLayout: LinearLayout
        ) {
            if (!BillingCallbacks(activity).isPremium()) {
                val sharedPref: SharedPreferences = activity.getSharedPreferences("adsPreference", Context.MODE_PRIVATE)
                sharedPref.edit()

                val isBanner: Boolean = sharedPref.getBoolean("isBanner", true);

                if (isBanner) {
                    var adWidth = bannerAdContainer.width
                    // If the ad hasn't been laid out, default to the full screen width.

                    if (adWidth == 0) {
                        // From API 30 the width is the window bounds minus the left and right
                        // system bar insets, so 1080 px with no side insets gives 1080. Older
                        // versions use the display width in pixels.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val windowMetrics: WindowMetrics = activity.windowManager.currentWindowMetrics
                            val insets: Insets = windowMetrics.windowInsets
                                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                            val bounds: Rect = windowMetrics.bounds
                            adWidth = bounds.width() - insets.left - insets.right
                        } else {
                            val displayMetrics = DisplayMetrics()
                            @Suppress("DEPRECATION")
                            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
                            adWidth = displayMetrics.widthPixels
                        }

                    }
                    // The adaptive size API takes dp, so pixels are divided by density and
                    // truncated: 1080 px at density 2.75 gives 392.7, passed as 392.
                    val adSize: AdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                        (adWidth / activity.resources.displayMetrics.density).toInt())

                    val adView = AdView(activity)
                    bannerView = adView

                    Log.d("adsResponse", "mediation banner ")

                    val adRequest = AdRequest.Builder().build()
                    Log.i("adInformation", "##Baner_Load")
                    adView.setAdSize(adSize)

                    adView.adUnitId = activity.getString(R.string.banner_id)

                    // Each call adds another AdView to the container; nothing here removes earlier
                    // ones.
                    bannerAdContainer.addView(adView)

                    adView.loadAd(adRequest)

                    adView.adListener = object : AdListener() {

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.visibility = View.GONE
                            }

                            Log.i("adInformation", "##Baner_onAdLoaded")
                        }

                        override fun onAdFailedToLoad(adError: LoadAdError) {

                            super.onAdFailedToLoad(adError)
                            if (shimmerFrameLayout != null) {
                                shimmerFrameLayout.visibility = View.GONE
                            }

                            Log.i("adInformation", "##Baner_onAdFailedToLoad")
                        }

                        override fun onAdClosed() {
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.
                            super.onAdClosed()
                            Log.i("adInformation", "##Baner_onAdClosed")

                        }

                        override fun onAdOpened() {
                            super.onAdOpened()
                            Log.i("adInformation", "##Baner_onAdOpened")
                        }

                        override fun onAdClicked() {
                            // Code to be executed when the user clicks on an ad.
                            super.onAdClicked()
                            Log.i("adInformation", "##Baner_onAdClicked")

                        }

                        override fun onAdImpression() {
                            super.onAdImpression()
                            Log.i("adInformation", "##Baner_onAdImpression")
                        }

                        override fun onAdSwipeGestureClicked() {
                            super.onAdSwipeGestureClicked()
                        }
                    }
                } else {
                    adLayout.visibility = View.GONE
                }

            }else{
                adLayout.visibility = View.GONE
            }
        }
    }
}
