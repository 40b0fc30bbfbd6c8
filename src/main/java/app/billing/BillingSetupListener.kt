/*
 * Forwards a billing setup result to callbacks: response code zero calls onSuccess, and any other
 * code passes the debug message to onError.
 */
package app.billing

import com.android.billingclient.api.BillingResult

class BillingSetupListener(
    val callbacks: BillingCallbacks
) : p3.c_2 {

    override fun a(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {  // BillingResponseCode.OK
            callbacks.onSuccess()
        } else {
            callbacks.onError(
                "Error${billingResult.debugMessage}"
            )
        }
    }

    /**
     * Disconnects are not reported to callbacks.
     */
    override fun onBillingServiceDisconnected() {
    }
}
