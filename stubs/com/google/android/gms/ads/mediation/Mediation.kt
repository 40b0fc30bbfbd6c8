// Stand-in for Google Mobile Ads mediation adapter types (app-open ad, load callback, configuration).
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError

interface MediationAppOpenAd {
    fun showAd(context: Context)
}

interface MediationAppOpenAdCallback {
    fun onAdOpened()
    fun onAdClosed()
}

interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    fun onSuccess(mediationAd: MediationAdT): MediationAdCallbackT
    fun onFailure(adError: AdError)
}

class MediationAppOpenAdConfiguration(
    val context: Context,
    val bidResponse: String,
    val serverParameters: Bundle
)
