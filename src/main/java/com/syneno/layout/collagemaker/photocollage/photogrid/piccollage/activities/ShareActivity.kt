/*
 * Shows a finished image on the result screen and lets the user share it, open the album or go
 * home. onCreate reads the conditionFromActivity extra to choose which other extra holds the
 * image. It stores that value in filePath and loads the image into savedImageView with Glide. When
 * a network is present and the isNativeDefault preference is set, it also loads a native ad.
 * Sharing copies the image behind filePath into the cache and sends a FileProvider URI through a
 * chooser, and each visit raises a counter in rateus_dialogPref.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import app.listeners.BaseActivity
import com.bumptech.glide.Glide
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import ads.AdManager
import network.NetworkUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ShareActivity : BaseActivity(), View.OnClickListener {


    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    var shareIntentButton: ConstraintLayout? = null
    var savedImageView: ImageView? = null
    var albumButton: ConstraintLayout? = null
    /**
     * Path or URI string of the shown image. It is set for every source except
     * EditImageActivitySecond and any unknown source, where it stays null. onClick parses it for
     * sharing.
     */
    var filePath: String? = null
    var albumIntent: Intent? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share_new)
        val adContainer = findViewById<ImageView>(R.id.imageView)
        val titleView = findViewById<TextView>(R.id.titleToolbar)
        titleView?.isSelected = true
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.status_bar_color)
        albumIntent = Intent(this,MyAlbumNewActivity::class.java)

        if (NetworkUtils.isNetworkAvailable(this)) {
            var adManager: AdManager
            var adUnitId: String
            val adsPreference = getSharedPreferences("adsPreference", Context.MODE_PRIVATE)
            val editor = adsPreference.edit()
            // The native ad counts as on when the preference has never been written.
            val showNativeAd =  adsPreference.getBoolean("isNativeDefault", true)
            if (showNativeAd) {

                adManager = AdManager()
                val adCard = findViewById<FrameLayout>(R.id.native_ad)
                val adImage = findViewById<ImageView>(R.id.imageView)
                val mainImageLayout = findViewById<ConstraintLayout>(R.id.mainScreenImageLayout)
                adUnitId = getString(R.string.native_default)
                adManager.loadNativeAd(this, adCard, adImage, adUnitId  )
            }
        }

           albumButton = findViewById(R.id.albumButton_new)

        shareIntentButton = findViewById(R.id.shareIntentBtn)
        savedImageView = findViewById(R.id.savedImg)
        val homeButton = findViewById<ImageView>(R.id.home_btn_main)
        homeButton?.setOnClickListener(this)
        // The album listener set here is replaced by the lambda set at the end of onCreate, since
        // a view keeps only one click listener; onClick has no case for albumButton_new.
        albumButton?.setOnClickListener(this)
        shareIntentButton?.setOnClickListener(this)



        // Each caller uses its own extra key. FREESTYLE, EDITOR and BGREMOVER use fileName, MIRROR
        // uses imageUri, and COLLAGE and EditImageActivity use uriToShareActivity.
        val fromActivity = intent?.getStringExtra("conditionFromActivity")

        if (fromActivity == "FREESTYLE") {
            filePath = intent?.getStringExtra("fileName")

            if (isValidContextForGlide(this)) {
                //if context is valid
                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        } else if (fromActivity == "MIRROR") {
            filePath = intent?.getStringExtra("imageUri")

            if (isValidContextForGlide(this)) {
                //if context is valid
                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        } else if (fromActivity == "EDITOR") {
            filePath = intent?.getStringExtra("fileName")

            if (isValidContextForGlide(this)) {
                //if context is valid
                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        } else if (fromActivity == "BGREMOVER") {
            filePath = intent?.getStringExtra("fileName")

            if (isValidContextForGlide(this)) {
                //if context is valid

                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        } else if (fromActivity == "COLLAGE") {

            filePath = "file:///" + intent?.getStringExtra("uriToShareActivity")

            if (isValidContextForGlide(this)) {
                //if context is valid
                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        } else if (fromActivity == "EditImageActivitySecond") {

            // Here the image arrives as encoded bytes in bitmapCamera, and decodeByteArray turns
            // them into a Bitmap for Glide. filePath is not set, and a missing extra makes !!
            // throw.
            val byteArray : ByteArray = intent?.getByteArrayExtra("bitmapCamera")!!
            val bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            if (isValidContextForGlide(this)) {
                //if context is valid
                Glide.with(this).load(bmp).into(savedImageView!!)
            }
        }

        else if (fromActivity == "EditImageActivity") {

            filePath = intent?.getStringExtra("uriToShareActivity")

            if (isValidContextForGlide(this)) {
                //if context is valid

                Glide.with(this).load(filePath).into(savedImageView!!)
            }
        }




        // Reads the stored count, with a default of 0, and writes it back plus one, so the first
        // visit stores 1 and the fifth stores 5. commit writes synchronously before onCreate
        // continues.
        val counter = getSharedPreferences("rateus_dialogPref",
                Context.MODE_PRIVATE).getInt("dialog_rateus", 0) + 1
        val editor = getSharedPreferences("rateus_dialogPref", Context.MODE_PRIVATE).edit()
        editor.putInt("dialog_rateus", counter)
        editor.commit()



        albumButton?.setOnClickListener { startActivity(albumIntent) }
    }



    override fun onClick(v: View) {


         when (v.id) {
            R.id.home_btn_main -> {

                val homeIntent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP finishes the activities above an existing MainActivity in the task, so
                // a second copy is not stacked.
                homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                AdManager().showAdThenStart(this@ShareActivity, homeIntent, true)

            }

            R.id.shareIntentBtn -> {

                try {
                    // A null filePath makes !! throw NullPointerException, and a failed copy also
                    // throws. Both are caught and only logged, so the tap then has no visible
                    // effect.
                    shareImage((if (filePath != null) Uri.parse(filePath) else null)!!)
                } catch (e: Exception) {
                    Log.d("share error", "onClick: " + e.message)
                }
            }


        }

    }


    /**
     * Copies the image at imageUri into a new .jpg in cacheDir on the calling thread and then
     * offers it through a chooser. An open or read failure propagates to the caller.
     */
    @Throws(IOException::class)
    fun shareImage(imageUri: Uri) {
        // Reset the VM policy to one without StrictMode checks.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())



        val input: InputStream? = this.contentResolver.openInputStream(imageUri)
//Copy it to cache
        val cache = File.createTempFile("myimage", ".jpg", cacheDir)
        val out = FileOutputStream(cache)
        val buf = ByteArray(1024 * 4)
        var len: Int = -1
        // This uses the same 4096-byte chunk loop as the picker: it writes len bytes per read and
        // stops when read returns -1.
        while (((input!!.read(buf)).also { len = it }) != -1) {
            out.write(buf, 0, len)
        }
        out.flush()
        out.close()
        input.close()

//cache is the outputfile that is returned.
        val outputFile = File(cacheDir, cache.name)

        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws.
        val contentUri: Uri =
            FileProvider.getUriForFile(this, packageName + ".fileprovider", outputFile)

        val shareIntent = Intent()
        shareIntent.setAction(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        shareIntent.setType("image/jpeg")
        startActivity(Intent.createChooser(shareIntent, "Select App"))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * super.onBackPressed runs first. MainActivity is then started with CLEAR_TOP, as with the
     * home button, and finish ends this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val homeIntent = Intent(this, MainActivity::class.java)
        homeIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(homeIntent)
        finish()
    }

    override fun onPause() {

        // The image layout is hidden while the screen is paused and shown again in onResume. The
        // result is used without a null check, so the layout must contain this id.
        val mainImageLayout = findViewById<View>(R.id.mainScreenImageLayout)

        mainImageLayout.visibility = (View.GONE)
    Log.d("pausechk", "onPause: ")
        super.onPause()
    }

    override fun onResume() {
        val mainImageLayout = findViewById<View>(R.id.mainScreenImageLayout)

        mainImageLayout.visibility = (View.VISIBLE)

        super.onResume()
    }
}
