/*
 * Handles dismissal of a user-messaging consent form. A null error means the form closed normally
 * and nothing happens. A non-null error is logged as a warning with its code and message.
 */
package app.listeners

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity

class ConsentFormDismissListener : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {

        StartActivity.state
        if (formError != null) {
            Log.w("show consent", java.lang.String.format("%s: %s", formError.errorCode, formError.message))
        }
    }
}
