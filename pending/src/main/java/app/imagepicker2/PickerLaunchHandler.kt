package app.imagepicker2

import android.content.Context
import android.content.Intent
import consumer.FunctionConsumer
import gun0912.tedimagepicker.TedImagePickerActivity
import launcher.ActivityResultManager
import observer.CallbackObserver
import permission.PermissionResult

class PickerLaunchHandler(
    private val context: Context,
    holder: ContextHolderState
) : (Any) -> Unit {

    private val builder = holder as PickerBuilder<*>

    override fun invoke(p1: Any) {
        val permissionResult = p1 as PermissionResult

        // When permission is denied, nothing is launched and no listener is called.
        if (permissionResult.isGranted) {
            val intent = Intent(context, TedImagePickerActivity::class.java)
            // The builder travels inside the intent, so its type must be Serializable or
            // Parcelable.
            intent.putExtra("EXTRA_BUILDER", builder)

            // Successful results go to ImagePickResultHandler, and failures go to
            // ImagePickErrorHandler.
            ActivityResultManager(context).launch(intent)
                .subscribe(
                    CallbackObserver(
                        FunctionConsumer(6, ImagePickResultHandler(builder)),
                        FunctionConsumer(7, ImagePickErrorHandler(builder))
                    )
                )
        }
    }
}
