// Stand-in for Google UMP consent SDK: consent is never required, no form is ever shown.
package com.google.android.ump

import android.app.Activity
import android.content.Context

class FormError(val errorCode: Int, val message: String)

class ConsentRequestParameters private constructor() {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

interface ConsentInformation {
    val consentStatus: Int
    fun canRequestAds(): Boolean
    fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
                                 success: OnConsentInfoUpdateSuccessListener, failure: OnConsentInfoUpdateFailureListener)

    fun interface OnConsentInfoUpdateSuccessListener { fun onConsentInfoUpdateSuccess() }
    fun interface OnConsentInfoUpdateFailureListener { fun onConsentInfoUpdateFailure(error: FormError) }

    object ConsentStatus { const val UNKNOWN = 0; const val NOT_REQUIRED = 1; const val REQUIRED = 2; const val OBTAINED = 3 }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener { fun onConsentFormDismissed(formError: FormError?) }
}

object UserMessagingPlatform {
    private val info = object : ConsentInformation {
        // Fixed here; in the UMP SDK the status follows the last consent info update.
        override val consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
        override fun canRequestAds() = true
        override fun requestConsentInfoUpdate(activity: Activity, params: ConsentRequestParameters,
            success: ConsentInformation.OnConsentInfoUpdateSuccessListener, failure: ConsentInformation.OnConsentInfoUpdateFailureListener) {
            // Answered at once on the caller's thread; the UMP SDK answers later, after a network
            // request.
            success.onConsentInfoUpdateSuccess()
        }
    }

    @JvmStatic fun getConsentInformation(context: Context): ConsentInformation = info

    /** No form is required, so the listener is told at once, with no error. */
    @JvmStatic fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) {
        listener.onConsentFormDismissed(null)
    }
}
