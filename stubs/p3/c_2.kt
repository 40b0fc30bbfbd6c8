// Stand-in for Play Billing's BillingClientStateListener under its minified name.
package p3

import com.android.billingclient.api.BillingResult

interface c_2 {
    /** Setup finished. */
    fun a(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}
