/*
 * Reacts to a permission result. If permission is granted, it starts the picker activity with the
 * holder attached as the builder extra. The activity result then goes to ImagePickResultHandler
 * and any stream error goes to ImagePickErrorHandler. If permission is denied, nothing happens.
 */
package app.imagepicker2

import android.content.Context
import android.content.Intent
import com.gun0912.tedpermission.TedPermissionResult
import com.tedpark.tedonactivityresult.rx2.TedRxOnActivityResult

class PickerLaunchHandler(
    private val context: Context,
    holder: ContextHolderState
) : (Any) -> Unit {

    private val builder: PickerBuilder<*> = holder

    override fun invoke(value: Any) {
        val permissionResult = value as TedPermissionResult

        if (permissionResult.isGranted) {
            // The activity is found by its class name as a string, so the name must match an
            // activity the app can start.
            val intent = Intent().setClassName(context, "gun0912.tedimagepicker.TedImagePickerActivity")
            intent.putExtra("EXTRA_BUILDER", builder)

            TedRxOnActivityResult.with(context).startActivityForResult(intent)
                .subscribe(
                    ImagePickResultHandler(builder)::invoke,
                    ImagePickErrorHandler(builder)::invoke
                )
        }
    }
}
