/*
 * On create, starts a remote config fetch whose result goes to AdsConfigCompleteListener, a
 * consent info update and a splash interstitial load. A timer then posts DispatchRunnable case 14
 * to the main thread every 30 ms, and Start runs SharedClickListener case 16. onDestroy cancels
 * the timer so no ticks outlive the screen.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import ads.AdManager
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callback.SwitchCallback
import app.listeners.AdsConfigCompleteListener
import app.tasks.DispatchRunnable
import callbacks.ActivityCallbackHub
import com.applovin.mediation.nativeAds.SharedClickListener
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import config.RemoteConfig
import java.util.Timer
import java.util.TimerTask

/**
 * Splash: the progress bar fills on a timer while the remote ad flags and the consent state are
 * fetched; Start opens Home behind the splash interstitial.
 */
class StartActivity : AppCompatActivity() {
    @JvmField
    var progress: Int = 0
    var progressBar: ProgressBar? = null
    var timer: Timer? = null
    var remoteConfig: RemoteConfig? = null

    companion object {
        const val DEFAULT_CODE = 0
        @JvmField
        var state: Int = 0
        private const val TICK_MS = 30L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        progressBar = findViewById(R.id.progressBar)
        progressBar?.max = 100

        remoteConfig = RemoteConfig.getInstance()
        remoteConfig!!.fetchAndActivate().addOnCompleteListener(AdsConfigCompleteListener(this))

        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // SwitchCallback receives the success and ActivityCallbackHub the failure of the consent
        // update, both built with DEFAULT_CODE.
        consentInformation.requestConsentInfoUpdate(
            this, ConsentRequestParameters.Builder().build(),
            SwitchCallback(this, DEFAULT_CODE), ActivityCallbackHub(DEFAULT_CODE)
        )

        AdManager().loadSplashInterstitial(this)

        findViewById<TextView>(R.id.btnStart).setOnClickListener(SharedClickListener(this, 16))

        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the timer's own thread, so UI work is sent through
                // runOnUiThread.
                runOnUiThread(DispatchRunnable(this@StartActivity, 14))
            }
        }, 0L, TICK_MS)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks; without it, the timer thread would keep posting to a
        // finished activity.
        timer?.cancel()
        super.onDestroy()
    }
}
