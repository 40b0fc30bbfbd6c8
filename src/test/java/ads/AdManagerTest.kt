/*
 * Robolectric tests of AdManager's interstitial flow. One checks that a loaded default ad is shown
 * before the target activity starts. Another checks that ads which fail to show are dropped, and
 * that the default ad is then reloaded. A third checks that a pro purchase means no ad is loaded
 * and the target starts at once. Each test runs main-looper work with idle and resets shared
 * static state afterwards.
 */
package ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.billing.BillingCallbacks
import app.billing.BillingSetupListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Empty activity used only as the Intent target whose class name the tests check.
 */
class TargetActivity : Activity()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdManagerTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FirebaseApp.initializeApp(activity)
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network internet capability so the code under test sees the device as
        // online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    @After
    fun tearDown() {
        // These values are static and last between tests; without the reset, a loaded ad, a
        // loading flag or a show error from one test would carry into the next.
        AdManager.interstitialDefault = null
        AdManager.interstitialSplash = null
        AdManager.defaultLoading = false
        MobileAds.showError = null
        a_2.setPurchasesForTest(emptyList())
    }

    /**
     * Runs the tasks queued on the main looper, so posted load and show callbacks finish before
     * the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showThenStartOpensTargetAfterInterstitial() {
        val manager = AdManager()
        manager.loadDefaultInterstitial(activity)
        idle()
        assertNotNull(AdManager.interstitialDefault)

        manager.showAdThenStart(activity, Intent(activity, TargetActivity::class.java), true)
        idle()

        assertEquals(TargetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // The caller is finished only by the ad's dismissal.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adsThatFailToShowAreDropped() {
        val manager = AdManager()
        manager.loadDefaultInterstitial(activity)
        manager.loadSplashInterstitial(activity)
        idle()
        val expired = AdManager.interstitialDefault
        // From here on every show fails with this error, including both shows below.
        MobileAds.showError = AdError(0, "expired", "test")

        manager.showSplashAdThenStart(activity, Intent(activity, TargetActivity::class.java))
        idle()
        assertNull(AdManager.interstitialSplash)
        // A failed splash show drops the ad without starting a new splash load.
        assertFalse(manager.splashLoading)

        manager.showAdThenStart(activity, Intent(activity, TargetActivity::class.java), true)
        idle()
        // a new default ad is loaded in place of the one that failed
        assertNotNull(AdManager.interstitialDefault)
        assertNotSame(expired, AdManager.interstitialDefault)
    }

    @Test
    fun proPurchaseSkipsTheAd() {
        // A purchased pro product is in place before billing setup runs.
        a_2.setPurchasesForTest(listOf(Purchase(listOf(BillingCallbacks.PRO_PRODUCT_ID), Purchase.PurchaseState.PURCHASED, true)))
        val billing = BillingCallbacks(activity)
        billing.billingClient.P(BillingSetupListener(billing))
        idle()
        // A new BillingCallbacks instance also reports premium, so the status is not tied to the
        // instance that ran setup.
        assertTrue(BillingCallbacks(activity).isPremium())

        val manager = AdManager()
        manager.loadDefaultInterstitial(activity)
        idle()
        // No default ad is loaded for a premium user.
        assertNull(AdManager.interstitialDefault)

        manager.showAdThenStart(activity, Intent(activity, TargetActivity::class.java), true)
        idle()

        assertEquals(TargetActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Unlike the first test, the caller keeps running when no ad is shown.
        assertFalse(activity.isFinishing)
    }
}
