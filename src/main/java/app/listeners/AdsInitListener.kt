/*
 * Receives the callback that fires when the mobile ads SDK finishes initializing; the handler only
 * touches MyApp.appContext and does nothing with the reported status.
 */
package app.listeners

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyApp

class AdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        MyApp.appContext

    }

}
