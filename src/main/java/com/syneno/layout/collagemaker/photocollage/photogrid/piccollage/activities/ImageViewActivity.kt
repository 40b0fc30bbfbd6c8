/*
 * Displays one image whose URI string arrives in the "imageViewZoom" extra, loaded into the view
 * with Glide. A banner ad loads above it only when the network is available. The share button,
 * details button and back area all use ImageViewClickListener and differ only by an int code of 0,
 * 1 or 2. shareImage copies the URI's content into a cache file, turns that file into a
 * FileProvider URI and offers it through an ACTION_SEND chooser.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import ads.AdManager
import app.listeners.ImageViewClickListener
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import network.NetworkUtils

@Suppress("DEPRECATION")

class ImageViewActivity : AppCompatActivity() {


    var imageUri: Uri? = null
    private lateinit var zoomImageView: ImageView

    private var shareButton: AppCompatButton? = null
    private var detailsButton: AppCompatButton? = null

    private var backShareLayout : ConstraintLayout? = null

    private lateinit var shimmerContainer: ShimmerFrameLayout
    private lateinit var adHolder: FrameLayout

    companion object {
        /**
         * Passed as the share button's code, so it sits alongside the literal codes 1 and 2 given
         * to the other two click targets.
         */
        private const val INITIAL_ZOOM = 0
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_view)

        // The status bar color set on the next line is drawn only while this flag is on.
        getWindow().addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color))

        shimmerContainer = findViewById(R.id.shimmer_view_container)
        adHolder = findViewById(R.id.adholder)
        // Without network the whole banner row is set to GONE, so it leaves no empty space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AdManager.loadBanner(this, adHolder,shimmerContainer,findViewById<LinearLayout>(R.id.linearLayoutbanner))
        } else {
            findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility = View.GONE
        }

        shareButton =  findViewById(R.id.shareImageBtnIntent)
        detailsButton = findViewById(R.id.detailsImageBtn)
        backShareLayout = findViewById(R.id.iv_back_share_activity)
        zoomImageView = findViewById(R.id.imgViewZoom)




        // The key must match the caller's extra; MyAlbumNewActivity puts
        // images[index].uri.toString() under it.
        imageUri = Uri.parse(intent.getStringExtra("imageViewZoom"))




        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(this).load(imageUri.toString()).fitCenter().into(zoomImageView)
        shareButton?.setOnClickListener(ImageViewClickListener(this,INITIAL_ZOOM))

        detailsButton?.setOnClickListener(ImageViewClickListener(this,1))

        backShareLayout?.setOnClickListener(ImageViewClickListener(this,2))

    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.i("AddTextSpinner", "textSpinner : $hasFocus")
    }
    fun shareImage(uri: Uri) {


        val input: InputStream? = contentResolver.openInputStream(uri)
        // Each call makes a new uniquely named file in cacheDir, such as myimage plus a random
        // number plus .jpg, so earlier shares are not overwritten.
        val file = File.createTempFile("myimage", ".jpg", cacheDir)
        input.use { FileOutputStream(file).use { fos ->
            val buf = ByteArray(4096)
            var len: Int
            // read returns -1 at end of stream, and len is the byte count of each chunk, so only
            // real bytes are written. For example, 10000 bytes are copied as 4096, 4096 and 1808.
            while (input!!.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
            }
            fos.flush()
        } }


        val sharedFile = File(cacheDir, file.getName())
        // getUriForFile throws IllegalArgumentException unless the provider registered under
        // packageName + ".fileprovider" maps a path that covers cacheDir.
        val photoURI: Uri = FileProvider.getUriForFile(
            this@ImageViewActivity,
            this@ImageViewActivity.getApplication().getPackageName() + ".fileprovider",
            sharedFile
        )
        val share = Intent()
        share.setAction(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_STREAM, photoURI)
        share.setType("image/jpeg")
        startActivity(Intent.createChooser(share, "Select App"))

    }
}
