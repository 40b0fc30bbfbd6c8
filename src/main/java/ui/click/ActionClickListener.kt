/*
 * Dispatches one click to a fixed action chosen by actionType, after casting target and data to
 * the types that action expects. The actions cover snackbar buttons, adapter item clicks, dialogs
 * that return to MainActivity or open the app's settings page, and saving the background remover
 * canvas. Any actionType not matched from 0 to 12 falls to the URI picker branch. If actionType
 * and the argument types do not match, the first cast throws ClassCastException.
 */
package ui.click

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.a9_2
import com.inmobi.media.o8_2
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.EditImageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.AddingBgToRemoverImagesActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.FreeStyleActivity
import utils.ClickThrottle
import imagelist.ImageListAdapter
import kotlin.jvm.internal.Ref
import photo.PhotoAdapter
import picker.UriPickerAdapter
import picker.ZoomImageAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * target and data are stored untyped, and their real types are fixed by actionType; for example, 2
 * expects a PhotoAdapter and its ViewHolder.
 */
class ActionClickListener(
    private val actionType: Int,
    private val target: Any,
    private val data: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val snackbar = target as Snackbar
                val listener = data as View.OnClickListener
                //[en] Execute listener logic configured by developer[zh] 执行开发者配置的监听逻辑
                listener.onClick(v)
                //[en] Manually dismiss snackbar[zh] 手动关闭snackbar
                snackbar.dismiss()
            }
            1 -> {
                // Passes the listener's own target, data and the clicked view straight to a9_2.a,
                // with no other work in this branch.
                a9_2.a(target as a9_2, data as o8_2, v)
            }
            2 -> {
                val adapter = target as PhotoAdapter
                val holder = data as PhotoAdapter.ViewHolder
                // The position is read at click time rather than bind time, so it reflects rows
                // removed earlier.
                val adapterPosition = holder.adapterPosition
                adapter.manager.remove(adapterPosition)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val dialogRef = target as Ref.ObjectRef<Dialog>
                val activity = data as MirrorActivity
                dialogRef.element.dismiss()
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TOP removes activities stacked above an existing MainActivity, and finish
                // then closes this screen as well.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            4 -> {
                val activity = target as MirrorActivity
                val dialog = data as Dialog
                // The flag is set before the launch, so it is true even when settingsLauncher is
                // null and nothing opens.
                activity.settingsOpened = true
                dialog.dismiss()
                // The package URI tells the details settings action which app's page to show.
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.packageName, null)
                    )
                // When settingsLauncher is null the launch is skipped, but the dialog has already
                // been dismissed.
                activity.settingsLauncher?.launch(intent)
            }
            5 -> {
                // Same steps as action 4, applied to EditImageActivity.
                val activity = target as EditImageActivity
                val dialog = data as Dialog
                activity.settingsOpened = true
                dialog.dismiss()
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.packageName, null)
                    )
                activity.settingsLauncher?.launch(intent)
            }
            6 -> {
                val activity = target as AddingBgToRemoverImagesActivity
                // The tag "photo editor" saves a PNG and returns it as the activity result. Any
                // other tag saves through a throttled runnable instead.
                val tag = data as String
                if (tag == "photo editor") {
                    val stickerView = activity.stickerView
                    // These view changes are made before the drawing cache is built, so the
                    // capture below shows the view after them.
                    if (!stickerView.isLocked) {
                        stickerView.setLocked(true)
                        stickerView.invalidate()
                    }
                    activity.stickerView.setConstrained(false)
                    // Destroying the cache first makes buildDrawingCache render the current frame
                    // rather than keep an earlier cache.
                    activity.frameMain.destroyDrawingCache()
                    activity.frameMain.buildDrawingCache()
                    val returnIntent = Intent()
                    val collageBitmap =
                        Bitmap.createBitmap(activity.frameMain.drawingCache)
                    val file =
                        File(activity.cacheDir, "img" + System.currentTimeMillis() + ".png")
                    if (file.exists()) {
                        file.delete()
                    }
                    var uri: Uri? = null
                    try {
                        // PNG ignores the quality value of 100, so the output is lossless. use
                        // closes the stream even if compress throws.
                        FileOutputStream(file).use { fOut ->
                            collageBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                            fOut.flush()
                        }
                        // The authority is packageName plus ".fileprovider" and must match a
                        // FileProvider in the manifest; otherwise getUriForFile throws
                        // IllegalArgumentException, which this IOException catch does not cover.
                        uri = FileProvider.getUriForFile(
                            activity, activity.packageName + ".fileprovider",
                            file
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // uri is null only when writing threw IOException, and the caller then gets
                    // RESULT_CANCELED. finish runs in both cases.
                    if (uri != null) {
                        returnIntent.data = uri
                        activity.setResult(Activity.RESULT_OK, returnIntent)
                    } else {
                        activity.setResult(Activity.RESULT_CANCELED, returnIntent)
                    }
                    activity.finish()
                } else {
                    // Accepts a click only if at least 1000 ms have passed since the last accepted
                    // one. For example, with a last value of 5000, a click at 5600 (difference
                    // 600) is ignored and a click at 6000 is taken. lastClickTime lives on
                    // ClickThrottle, so every listener instance shares it.
                    val now = System.currentTimeMillis()
                    if (now - ClickThrottle.lastClickTime >= 1000) {
                        ClickThrottle.lastClickTime = now
                        val stickerView = activity.stickerView
                        if (!stickerView.isLocked) {
                            stickerView.setLocked(true)
                            stickerView.invalidate()
                        }
                        activity.stickerView.setConstrained(false)
                        activity.frameMain.destroyDrawingCache()
                        activity.frameMain.buildDrawingCache()
                        val collageBitmap =
                            Bitmap.createBitmap(activity.frameMain.drawingCache)
                        // Handler() binds to the current thread's looper, which is the main thread
                        // during a click, so the save runs after onClick returns. The runnable
                        // gets code 6, the activity and the captured bitmap.
                        Handler().post(
                            com.ironsource.environment.thread.BgRemoverSaveRunnable(
                                6, activity, collageBitmap
                            )
                        )
                    }
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val dialogRef = target as Ref.ObjectRef<Dialog>
                // Same steps as action 3, applied to BackgraoundRemoverClass.
                val activity = data as BackgraoundRemoverClass
                dialogRef.element.dismiss()
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            8 -> {
                // Same steps as action 4, applied to BackgraoundRemoverClass.
                val activity = target as BackgraoundRemoverClass
                val dialog = data as Dialog
                activity.settingsOpened = true
                dialog.dismiss()
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.packageName, null)
                    )
                activity.settingsLauncher?.launch(intent)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val dialogRef = target as Ref.ObjectRef<Dialog>
                // Same steps as action 3, applied to FreeStyleActivity.
                val activity = data as FreeStyleActivity
                dialogRef.element.dismiss()
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
                activity.finish()
            }
            10 -> {
                // Same steps as action 4, applied to FreeStyleActivity.
                val activity = target as FreeStyleActivity
                val dialog = data as Dialog
                activity.settingsOpened = true
                dialog.dismiss()
                val intent =
                    Intent(
                        "android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", activity.packageName, null)
                    )
                activity.settingsLauncher?.launch(intent)
            }
            11 -> {
                val adapter = target as ImageListAdapter
                val holder = data as ImageListAdapter.ViewHolder
                // The selection is stored before notifyDataSetChanged, so rows rebound afterwards
                // see the new selected position. The listener, if set, gets that position and the
                // clicked view.
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyDataSetChanged()
                adapter.listener?.onItemClick(adapter.selectedPosition, v)
            }
            12 -> {
                val adapter = target as ZoomImageAdapter
                val holder = data as ZoomImageAdapter.ViewHolder
                val adapterPosition = holder.adapterPosition
                // Skips holders with no current position, such as one being removed, so getItem
                // never receives -1.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(adapterPosition)
                    // The image view is paired with the item's URI string as the shared element
                    // name for the scene transition into the zoom screen.
                    val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        adapter.activity,
                        holder.imageHolder.imageView,
                        item.uri.toString()
                    )
                    val uri = item.uri
                    // The target activity is named by a string, so it is resolved only at
                    // startActivity, which throws ActivityNotFoundException if no such activity is
                    // registered.
                    val intent = Intent().setClassName(adapter.activity, "gun0912.tedimagepicker.zoom.TedImageZoomActivity")
                    // Uri is Parcelable, so it goes into the extra directly.
                    intent.putExtra("EXTRA_URI", uri)
                    adapter.activity.startActivity(intent, optionsCompat.toBundle())
                }
            }
            else -> {
                val adapter = target as UriPickerAdapter
                val holder = data as UriPickerAdapter.ViewHolder
                // Uses the same NO_POSITION guard as action 12. The callback, when set, receives
                // the URI at that position; when it is null, the click does nothing.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    val uri = adapter.getItem(adapterPosition)
                    adapter.callback?.invoke(uri)
                }
            }
        }
    }
}
