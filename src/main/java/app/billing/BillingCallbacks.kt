/*
 * Keeps a locally stored Pro flag in step with the billing client. onSuccess refreshes the flag
 * from the owned purchases and opens the purchase when Pro is still missing, while
 * onPurchasesUpdated stores the outcome of a purchase. Both paths write through savePremium.
 * isPremium only reads the stored flag, so it returns the last saved answer, or false before any
 * save.
 */
package app.billing

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.a_2

/**
 * The Pro purchase: its stored state (isPremium) and the billing client that refreshes and buys it.
 * The state is kept in the "billingPreference" file, so every new instance reads the same answer.
 */
class BillingCallbacks(activity: Activity) : PurchasesUpdatedListener {
    var activity: Activity? = activity
    var billingClient: a_2 = a_2(activity, this)
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private val prefs = activity.getSharedPreferences("billingPreference", 0)

    fun isPremium(): Boolean = prefs.getBoolean(KEY_PREMIUM, false)

    /** The client connected: the stored state follows the owned purchases, then Pro is offered if not owned. */
    fun onSuccess() {
        billingClient.queryPurchasesAsync(PRODUCT_TYPE) { result, purchases ->
            if (result.responseCode == BillingResult.OK) {
                savePremium(purchases)
                // This runs after the save above, and apply updates the in-memory value at once,
                // so a refresh that finds Pro skips the purchase offer.
                if (!isPremium()) onClientReady()
            } else {
                onError("Error${result.debugMessage}")
            }
        }
    }

    fun onError(message: String) {
        Log.w(TAG, message)
    }

    /** Opens the purchase of Pro on a connected client. */
    fun onClientReady() {
        val current = activity ?: return
        billingClient.launchBillingFlow(current, PRO_PRODUCT_ID)
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        when {
            // A cancelled purchase leaves the stored flag as it was.
            billingResult.responseCode == BillingResult.OK && purchases != null -> savePremium(purchases)
            billingResult.responseCode == BillingResult.USER_CANCELED -> Log.i(TAG, "Purchase cancelled")
            else -> onError("Error${billingResult.debugMessage}")
        }
    }

    private fun savePremium(purchases: List<Purchase>) {
        // Only a completed purchase counts: a pending pro purchase, an empty list or other
        // products all store false, overwriting an earlier true.
        val premium = purchases.any {
            PRO_PRODUCT_ID in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        prefs.edit().putBoolean(KEY_PREMIUM, premium).apply()
    }

    companion object {
        const val PRO_PRODUCT_ID = "pro"
        const val PRODUCT_TYPE = "inapp"
        private const val KEY_PREMIUM = "isPremium"
        private const val TAG = "billing"
    }
}
