/*
 * Refills the activity's frameImages from FrameUtils.getFrameImages, then copies them into
 * templateList, so both lists hold the same entries. Clearing both first means repeated calls
 * don't pile up duplicates.
 */
package app.imagepicker

import android.util.Log
import app.frames.FrameUtils
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity

class LoadFrameImagesCoroutine(private val activity: ImagePickerActivity ) {
        fun invokeSuspend() {
            Log.i("editorFrame", "Outside If")
            activity.frameImages.clear()
            Log.i("editorFrame", "its frame image")
            activity.frameImages.addAll(FrameUtils.getFrameImages(activity))
            activity.templateList.clear()
            activity.templateList.addAll(activity.frameImages)
            Log.i("mTemplateList", "" + activity.templateList.size)

        }
    }
