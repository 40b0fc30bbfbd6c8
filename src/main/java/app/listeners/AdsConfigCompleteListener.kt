/*
 * Copies ad feature flags from the activity's remote config into local preferences once a config
 * task completes, then may start loading the default interstitial. On success, each of eight
 * remote flags is read with isFeatureActive and stored as a boolean in the "adsPreference" file
 * under its own key. On failure nothing is written, so whatever was stored before stays. The final
 * check reads one of those stored keys, so the writes must come before it.
 */
package app.listeners

import android.content.SharedPreferences
import ads.AdManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity

/**
 * Holds the StartActivity whose remoteConfig supplies the flags and whose context opens the
 * preference file and loads the ad.
 */
class AdsConfigCompleteListener(private val activity: StartActivity) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        StartActivity.state
        if (task.isSuccessful) {
            // Mode 0 is MODE_PRIVATE. Every block opens the same "adsPreference" file, so all
            // eight keys end up side by side in one store.
            val bannerPrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val bannerEditor = bannerPrefs.edit()
            // remoteConfig is force-unwrapped, so a null config at this point throws
            // NullPointerException and stops the remaining writes.
            bannerEditor.putBoolean(
                "isBanner",
                activity.remoteConfig!!.isFeatureActive("is_banner_active")
            )
            // commit() writes to disk before returning, and its boolean result is ignored. Because
            // each flag is committed on its own, a failure partway leaves the earlier flags
            // already saved.
            bannerEditor.commit()
            val appOpenPrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val appOpenEditor = appOpenPrefs.edit()
            appOpenEditor.putBoolean(
                "isAppOpen",
                activity.remoteConfig!!.isFeatureActive("is_app_open_active")
            )
            appOpenEditor.commit()
            val splashInterstitialPrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val splashInterstitialEditor = splashInterstitialPrefs.edit()
            splashInterstitialEditor.putBoolean(
                "isIntersSplash",
                activity.remoteConfig!!.isFeatureActive("is_interstitial_splash_active")
            )
            splashInterstitialEditor.commit()
            val defaultInterstitialPrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val defaultInterstitialEditor = defaultInterstitialPrefs.edit()
            defaultInterstitialEditor.putBoolean(
                "isIntersDefault",
                activity.remoteConfig!!.isFeatureActive("is_interstitial_default_active")
            )
            defaultInterstitialEditor.commit()
            val defaultNativePrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val defaultNativeEditor = defaultNativePrefs.edit()
            defaultNativeEditor.putBoolean(
                "isNativeDefault",
                activity.remoteConfig!!.isFeatureActive("is_native_default_active")
            )
            defaultNativeEditor.commit()
            val splashNativePrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val splashNativeEditor = splashNativePrefs.edit()
            splashNativeEditor.putBoolean(
                "isNativeSplash",
                activity.remoteConfig!!.isFeatureActive("is_native_splash_active")
            )
            splashNativeEditor.commit()
            val onboardingNativePrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val onboardingNativeEditor = onboardingNativePrefs.edit()
            onboardingNativeEditor.putBoolean(
                "isNativeOnBoard",
                activity.remoteConfig!!.isFeatureActive("is_native_onboarding_active")
            )
            onboardingNativeEditor.commit()
            val exitNativePrefs: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val exitNativeEditor = exitNativePrefs.edit()
            exitNativeEditor.putBoolean(
                "isNativeExit",
                activity.remoteConfig!!.isFeatureActive("is_native_exit_active")
            )
            exitNativeEditor.commit()
            val adsPreferences: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            adsPreferences.edit()
            // Reads back the value committed just above, so it reflects the remote flag. The true
            // default applies only if that key was never written.
            if (adsPreferences.getBoolean("isIntersDefault", true)) {
                AdManager().loadDefaultInterstitial(activity)
            }
        }
    }
}
