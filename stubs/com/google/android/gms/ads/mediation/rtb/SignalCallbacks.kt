// Stand-in for Google Mobile Ads' bidding SignalCallbacks.
package com.google.android.gms.ads.mediation.rtb

import com.google.android.gms.ads.AdError

interface SignalCallbacks {
    fun onSuccess(signals: String)
    fun onFailure(adError: AdError)
}
