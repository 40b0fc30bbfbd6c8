// Stand-in for Google Mobile Ads InitializationStatus and OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization

/**
 * Unlike Google's InitializationStatus, this carries no adapter status map.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
