package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import app.album.MainViewModel
import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.listeners.AdsInitListener
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.FirebaseApp
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module
import app.repository.ImageRepository
import java.util.Date
import java.util.Locale

class MyApp : Application(), Application.ActivityLifecycleCallbacks, LifecycleObserver {
    var currentActivity: Activity? = null
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        // The language chosen on the Language screen, applied as LanguageClickListener does.
        getSharedPreferences("MyAppPreferences", MODE_PRIVATE).getString("selected_language", null)?.let {
            val locale = Locale(it)
            Locale.setDefault(locale)
            val configuration = Configuration()
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MyApp)
            modules(koinModules)
        }


        // MyApp.appContext reads as null until this line runs.
        appContext = this
        FirebaseApp.initializeApp(this)

        AdRequest.Builder().build()
        registerActivityLifecycleCallbacks(this)
        MobileAds.initialize(this,AdsInitListener())
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // This must be assigned before any activity starts, because onActivityStarted and
        // onMoveToForeground read this lateinit property.
        appOpenAdManager = AppOpenAdManager()
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        val currentActivity = currentActivity ?: return
        // This returns early when the front activity is the ad activity itself or the start
        // screen. getLocalClassName is relative to the package, hence the short name.
        if ((currentActivity is AdActivity ||
                        currentActivity.getLocalClassName() == "activities.StartActivity")
        ) {
            return
        }

        appOpenAdManager.showAdIfAvailable(currentActivity,
                object : AdDismissListener {
                    override fun onShowAdComplete() {
                    }
                })
    }

    /** Interface definition for a callback to be invoked when an app open ad is complete. */
    interface AdDismissListener {
        /** Called when fullscreen content is complete (i.e. dismissed or fails to show). */
        fun onShowAdComplete()
    }

    /** Utility class for managing app open ads. */
    inner class AppOpenAdManager {
        var appOpenAd: AppOpenAd? = null
        var isLoadingAd = false
        var isShowingAd = false

        private var loadTime: Long = 0

        /** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
        private fun wasLoadTimeLessThanNHoursAgo(): Boolean {
            val dateDifference = Date().time - loadTime
            val numMilliSecondsPerHour: Long = 3600000
            // The window is 4 * 3,600,000 = 14,400,000 ms. For example, an ad loaded at 10:00 is
            // available at 13:59 but not at 14:00.
            return dateDifference < 4 * numMilliSecondsPerHour
        }

        /** Check if ad exists and can be shown. */
        fun isAdAvailable(): Boolean {
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo()

        }

        /** Request an ad. */
        fun loadAd(context: Activity) {
            // Do not load ad if there is an unused ad or one is already loading.
            if (isLoadingAd || isAdAvailable()) {
                return
            }
            // The flag is set before the asynchronous load starts, so a second call during loading
            // returns at the guard above.
            isLoadingAd = true


            val request = AdRequest.Builder().build()
            AppOpenAd.load(
                    context,
                    context.getString(R.string.open_ap_id),
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    object : AppOpenAd.AppOpenAdLoadCallback() {
                        override fun onAdLoaded(ad: AppOpenAd) {
                            // Called when an app open ad has loaded.
                            appOpenAd = ad
                            isLoadingAd = false
                            // loadTime is set only on success, and the four-hour window starts
                            // here.
                            loadTime = Date().time
                        }

                        // A failure only clears the flag, so the next loadAd call retries.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            // Called when an app open ad has failed to load.
                            isLoadingAd = false
                        }
                    }
            )
        }

        /** Shows the ad if one isn't already showing. */
        fun showAdIfAvailable(
                activity: Activity, onShowAdCompleteListener: AdDismissListener) {
            // Nothing to do while an ad activity is in front.
            if (currentActivity is AdActivity) {
                // This checks the MyApp field currentActivity, not the activity parameter.
                return
            }

            // If the app open ad is already showing, do not show the ad again.
            if (isShowingAd) {
                Log.d(LOG_TAG, "The app open ad is already showing.")
                return
            }

            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.")
                // The listener is notified even when nothing is shown, so callers never wait on a
                // missing ad. The load then starts so that a later foreground can show one.
                onShowAdCompleteListener.onShowAdComplete()
                loadAd(activity)
                return
            }
            Log.d(LOG_TAG, "Will show ad.")
            // The callback is attached before show() so that it receives this showing's
            // full-screen events.
            appOpenAd!!.fullScreenContentCallback = AppOpenContentCallback(this, onShowAdCompleteListener, activity)

            // isShowingAd is set before show(). From then on onActivityStarted stops updating
            // currentActivity, so the ad's own activity never becomes the target.
            isShowingAd = true
            appOpenAd!!.show(activity)

        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        // While an ad is showing, an activity that starts (the ad's activity) does not replace
        // currentActivity, so the app's own activity stays recorded.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityPostPaused(activity: Activity) {
        super.onActivityPostPaused(activity)
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}


    companion object {
        @JvmField
        var appContext: MyApp? = null

        private const val LOG_TAG = "AppOpenAdManager"
    }

    val koinModules = module {
        // factory gives a new MainViewModel on each injection, while single shares one
        // ImageRepository across all of them.
        factory<MainViewModel> {
            MainViewModel(repository = get())
        }

        single<ImageRepository> {
            ImageRepository()
        }
    }


}
