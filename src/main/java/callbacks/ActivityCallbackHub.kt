/*
 * Implements several unrelated listener and callback interfaces in one object, and only the Dexter
 * error handler reads requestCode. Most overrides log their argument or pass it to a member of
 * another type. apply serializes a report into UTF-8 bytes. then turns any input into an already
 * completed task holding null.
 */
package callbacks

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.inmobi.media.x0_2
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.PermissionsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.FreeStyleActivity
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.StringWriter
import java.nio.charset.Charset
import k8.b0
import q5.e_2

class ActivityCallbackHub(val requestCode: Int) : e_2<Any?, Any?>, SuccessContinuation<Any?, Any?>, OnSuccessListener<Any?>,
    PermissionRequestErrorListener,
    ActivityResultCallback<Boolean>,
    ConsentInformation.OnConsentInfoUpdateFailureListener, INativeTokenGeneratorListener,
    IInvocationCallbackInvoker, com.vungle.ads.internal.util.e_2.a_2 {
    override fun onActivityResult(result: Boolean?) {
        // A null result throws here, and a false result does nothing beyond this cast.
        val granted = result as Boolean
        val zeroCode = PermissionsActivity.ZERO_CODE
        if (granted){
            Log.e("permission","granted")
        }
    }


    /**
     * The input must be a b0, or the cast throws ClassCastException.
     */
    override fun apply(input: Any?): ByteArray {
        val report = input as b0
        val transform = o8.a_2.b
        val encoder = l8.b_2.a
        val stringWriter = StringWriter()
        // An IOException from the write is ignored, so whatever text was written before it is
        // still returned as bytes.
        try {
            encoder.a(report, stringWriter)
        } catch (ignored: IOException) {
        }
        return stringWriter.toString().toByteArray(Charset.forName("UTF-8"))
    }

    override fun invokeCallback(invocation: Invocation?) {
        SharedInstances.a(invocation)
    }

    override fun onConsentInfoUpdateFailure(requestConsentError: FormError) {
        val defaultCode = StartActivity.DEFAULT_CODE
        // The text takes the form "code: message"; for example, error code 1 with message
        // "timeout" logs "1: timeout".
        val string = String.format("%s: %s", *arrayOf<Any?>(requestConsentError.errorCode, requestConsentError.message))
        Log.w("show consent", string)
    }

    // Only touches the owning screen's static state; the Dexter error itself is not handled.
    override fun onError(error: DexterError?) {
        // Codes come in pairs 12–13, 14–15, 16–17, 18–19 and 22–23, plus 24 alone. Any other code,
        // such as 20 or 21, falls to else, which reads the same value as 24.
        when(requestCode){
            12,
                13 -> {
                val config = ImagePickerActivity.config
            }
            14,
                15 -> {
                val defaultValue = MirrorActivity.defaultValue
            }
            16,
                17 -> {
                val placeholderBitmap = EditImageActivity.placeholderBitmap
            }
            18,
                19 -> {
                val initialCount = MyAlbumNewActivity.INITIAL_COUNT
            }
            22,
                23 -> {
                val defaultFlag = BackgraoundRemoverClass.DEFAULT_FLAG
            }
            24 ->{
                val defaultZero = FreeStyleActivity.DEFAULT_ZERO
            }
            else -> {
                val defaultZero = FreeStyleActivity.DEFAULT_ZERO
            }
        }
    }

    override fun onReady(token: String) {
        InMemoryTokenStorage.a(token)
    }

    override fun onSuccess(result: Any?) {
        // The result must be an AppSetIdInfo, or the cast throws.
        x0_2.a(result as AppSetIdInfo)
    }

    override fun provideObjectInputStream(stream: InputStream) :ObjectInputStream {
        return com.vungle.ads.internal.util.e_2.a(stream)
    }

    /**
     * The cast fails for any other type. On success, the returned task is already complete with a
     * null result, whatever the input held.
     */
    override fun then(result: Any?): Task<Any?> {
        val value = result as com.google.firebase.remoteconfig.internal.b_2.a_2
        return Tasks.forResult(null)
    }

}
