// Stand-in for Play Billing's BillingClientImpl (minified a_2): connects at once; owns and buys nothing unless a test sets a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class a_2(val context: Context, private val listener: PurchasesUpdatedListener) {
    private var ready = false

    /** isReady() */
    fun N(): Boolean = ready

    /** startConnection(listener) */
    fun P(stateListener: p3.c_2) {
        main.post {
            ready = true
            stateListener.a(BillingResult(BillingResult.OK, ""))
        }
    }

    /** The purchases this account owns: those a test set, else none. */
    fun queryPurchasesAsync(productType: String, responseListener: PurchasesResponseListener) {
        val owned = synchronized(testPurchases) { testPurchases.toList() }
        main.post { responseListener.onQueryPurchasesResponse(BillingResult(BillingResult.OK, ""), owned) }
    }

    /** There is no store to pay in: the flow ends as cancelled by the user, with no purchase. */
    fun launchBillingFlow(activity: Activity, productId: String): BillingResult {
        val result = BillingResult(BillingResult.USER_CANCELED, "No store in this build")
        main.post { listener.onPurchasesUpdated(result, null) }
        return result
    }

    companion object {
        private val main = Handler(Looper.getMainLooper())
        private val testPurchases = mutableListOf<Purchase>()

        /** For tests: makes the account own [purchases] (empty list: owns nothing). */
        @JvmStatic fun setPurchasesForTest(purchases: List<Purchase>) {
            synchronized(testPurchases) { testPurchases.clear(); testPurchases.addAll(purchases) }
        }
    }
}
