/*
 * Runs the picker screen: onCreate wires the gallery grid and the selected-images strip to one
 * shared selectedImages list, starts loading the gallery and frame images, and routes every tap
 * through onImagePicked. deliver turns the picked Uris into path-style Uris. It then either opens
 * the Home flow's screen named in TARGETS or returns them as the activity result, and finishes.
 * selectedCount tracks the size of that list and drives the count label.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.imagepicker.ImagePickerConfig
import app.imagepicker.LoadFrameImagesCoroutine
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import photo.imageloader.FileUtils
import java.io.File

/**
 * Photo picker: a grid of the demo picture and the device's images. In [ImagePickerConfig.mode] 1
 * a tap picks one image; in mode 2 taps collect up to maxCount images and Done confirms. The
 * "FromActivity" extra says which screen gets the result: the Home flows open their screen with
 * "photo_path"; the others get an activity result.
 */
class ImagePickerActivity : AppCompatActivity() {

    companion object {
        /** Set by the caller before each start. */
        @JvmField
        var config = ImagePickerConfig()

        private const val PKG = "com.syneno.layout.collagemaker.photocollage.photogrid.piccollage"

        /** Screen opened for each Home flow (by name, so the picker does not build them all). */
        private val TARGETS = mapOf(
            "MirrorClick" to "$PKG.Mirror.MirrorActivity",
            "FreeStyleClick" to "$PKG.freeStyle.FreeStyleActivity",
            "EditClick" to "$PKG.PhotoEditor.EditImageActivity",
            "Bgremover" to "$PKG.zalvono.BackgraoundRemoverClass",
            "Collage" to "$PKG.collage.FrameDetailActivity"
        )
    }

    var selectedCount = 0
    /**
     * Owned here and passed by reference to both adapters, which read it when they bind.
     */
    var selectedImages: ArrayList<Uri>? = ArrayList()
    var selectedAdapter: SelectedImagesAdapter? = null
    var countText: TextView? = null
    val frameImages = ArrayList<String>()
    val templateList = ArrayList<String>()
    private var from: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_picker)
        from = intent.getStringExtra("FromActivity")
        countText = findViewById(R.id.tvPickerCount)

        val gallery = findViewById<RecyclerView>(R.id.rvGallery)
        gallery.layoutManager = GridLayoutManager(this, 3)
        // The same list instance goes to the grid, so its ticks reflect additions and removals
        // made in onImagePicked.
        PhotoPicker.galleryAdapter = GalleryAdapter(ArrayList(), selectedImages!!) { onImagePicked(it) }
        gallery.adapter = PhotoPicker.galleryAdapter

        val strip = findViewById<RecyclerView>(R.id.rvSelected)
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A tap in the strip also goes through onImagePicked; in mode 2 that image is already
        // chosen, so it is removed.
        selectedAdapter = SelectedImagesAdapter(selectedImages) { onImagePicked(it) }
        strip.adapter = selectedAdapter

        findViewById<TextView>(R.id.btnPickerClear).setOnClickListener(com.applovin.mediation.nativeAds.SharedClickListener(this, 8))
        findViewById<TextView>(R.id.btnPickerDone).setOnClickListener { deliver(selectedImages!!) }
        findViewById<android.view.View>(R.id.ivPickerBack).setOnClickListener { finish() }
        updateCount()
        GalleryImageLoader(this).run()
        LoadFrameImagesCoroutine(this).invokeSuspend()
    }

    /** Called when a screen opened from here returns: the gallery is read again. */
    fun onActivityResultReceived() {
        GalleryImageLoader(this).run()
    }

    private fun onImagePicked(uri: Uri) {
        val chosen = selectedImages!!
        // Any mode other than 2 delivers the single tapped image at once.
        if (config.mode != 2) {
            deliver(arrayListOf(uri))
            return
        }
        // remove returning true means the image was already chosen, so a second tap deselects it.
        // A new image is added only while below maxCount: with maxCount 5, a sixth new image is
        // ignored.
        if (chosen.remove(uri)) {
            selectedCount--
        } else if (selectedCount < config.maxCount) {
            chosen.add(uri)
            selectedCount++
        }
        PhotoPicker.galleryAdapter?.notifyDataSetChanged()
        selectedAdapter?.notifyDataSetChanged()
        updateCount()
    }

    private fun updateCount() {
        // Example: with 2 of 5 chosen, the label is the select_up_to string, then 2/5, then the
        // items string.
        countText?.text = getString(R.string.select_up_to) + selectedCount + "/" + config.maxCount + getString(R.string.items)
    }

    private fun deliver(picked: ArrayList<Uri>) {
        // Done with nothing chosen leaves the screen open.
        if (picked.isEmpty()) return
        // Gallery pictures are plain paths; the demo picture (android.resource) goes on as a
        // cache copy's path, which every screen reads as it reads a gallery picture.
        val uris = ArrayList(picked.map { if (it.scheme == null) it else FileUtils.getPathFromUri(this, it)?.let(Uri::parse) ?: it })
        val first = uris[0]
        // A missing or unknown FromActivity value gives null, which means the picker was opened
        // for a result.
        val target = TARGETS[from]
        if (target == null) {
            // Opened for a result: the editor wants a readable Uri, the others a file path.
            val path = first.toString()
            val data = Intent()
            data.data = if (first.scheme == null) Uri.fromFile(File(path)) else first
            data.putExtra("photo_path_replace", path)
            data.putExtra("keyName", path)
            data.putStringArrayListExtra("selectedImages", ArrayList(uris.map { it.toString() }))
            setResult(Activity.RESULT_OK, data)
        } else {
            val next = Intent().setClassName(this, target)
            // photo_path carries only the first image as a Uri; the whole list travels as strings
            // in selectedImages.
            next.putExtra("photo_path", first)
            next.putExtra("conditionFromActivity", "MirrorActivity")
            next.putStringArrayListExtra("selectedImages", ArrayList(uris.map { it.toString() }))
            next.putStringArrayListExtra("templateList", templateList)
            startActivity(next)
        }
        finish()
    }
}
