package app.listeners

import android.content.SharedPreferences
import ads.AdManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity

/**
 * Copies remote feature flags into the private "adsPreference" file (mode 0 is MODE_PRIVATE).
 * Stored keys differ from the remote keys, and readers of the file depend on these exact stored
 * names.
 */
class AdsConfigCompleteListener(private val activity: StartActivity) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        StartActivity.state
        // On failure nothing is written, so values from the last successful run stay in place.
        if (task.isSuccessful) {
            val sharedPreferences: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit = sharedPreferences.edit()
            edit.putBoolean(
                "isBanner",
                activity.remoteConfig!!.isFeatureActive("is_banner_active")
            )
            // commit() writes synchronously on the calling thread. Each flag is on disk before the
            // next is written.
            edit.commit()
            val sharedPreferences2: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit2 = sharedPreferences2.edit()
            edit2.putBoolean(
                "isAppOpen",
                activity.remoteConfig!!.isFeatureActive("is_app_open_active")
            )
            edit2.commit()
            val sharedPreferences3: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit3 = sharedPreferences3.edit()
            edit3.putBoolean(
                "isIntersSplash",
                activity.remoteConfig!!.isFeatureActive("is_interstitial_splash_active")
            )
            edit3.commit()
            val sharedPreferences4: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit4 = sharedPreferences4.edit()
            edit4.putBoolean(
                "isIntersDefault",
                activity.remoteConfig!!.isFeatureActive("is_interstitial_default_active")
            )
            edit4.commit()
            val sharedPreferences5: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit5 = sharedPreferences5.edit()
            edit5.putBoolean(
                "isNativeDefault",
                activity.remoteConfig!!.isFeatureActive("is_native_default_active")
            )
            edit5.commit()
            val sharedPreferences6: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit6 = sharedPreferences6.edit()
            edit6.putBoolean(
                "isNativeSplash",
                activity.remoteConfig!!.isFeatureActive("is_native_splash_active")
            )
            edit6.commit()
            val sharedPreferences7: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit7 = sharedPreferences7.edit()
            edit7.putBoolean(
                "isNativeOnBoard",
                activity.remoteConfig!!.isFeatureActive("is_native_onboarding_active")
            )
            edit7.commit()
            val sharedPreferences8: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            val edit8 = sharedPreferences8.edit()
            edit8.putBoolean(
                "isNativeExit",
                activity.remoteConfig!!.isFeatureActive("is_native_exit_active")
            )
            edit8.commit()
            val sharedPreferences9: SharedPreferences =
                activity.getSharedPreferences("adsPreference", 0)
            sharedPreferences9.edit()
            // The default of true only applies when the key is absent. The value written above is
            // what gets read here.
            if (sharedPreferences9.getBoolean("isIntersDefault", true)) {
                AdManager().loadDefaultInterstitial(activity)
            }
        }
    }
}
