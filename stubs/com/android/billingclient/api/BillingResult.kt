// Stand-in for Play Billing BillingResult, Purchase and the listener types the app implements.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String) {
    companion object {
        /**
         * In Play Billing these codes are constants of BillingClient.BillingResponseCode, not of
         * BillingResult.
         */
        const val OK = 0
        const val USER_CANCELED = 1
    }
}

class Purchase(val products: List<String>, val purchaseState: Int, val isAcknowledged: Boolean) {
    object PurchaseState { const val UNSPECIFIED_STATE = 0; const val PURCHASED = 1; const val PENDING = 2 }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}
