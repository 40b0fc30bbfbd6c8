// Stand-in for Google Mobile Ads AdSize (banner sizes in dp).
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** Anchored adaptive banner: the given width, a height of about a sixth of it within 50..90 dp. */
        @JvmStatic fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width / 6).coerceIn(50, 90))
    }
}
