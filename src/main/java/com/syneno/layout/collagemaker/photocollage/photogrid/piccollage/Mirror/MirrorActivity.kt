/*
 * Shows a picked photo in two touch image views and builds a double-width copy of it for mirror
 * arrangements, with panels for background, frames, text and stickers, a list of seventeen
 * drawables and a banner ad. onCreate binds views through init, decodes the photo from the
 * "photo_path" extra through loadImages, fills the list and wires the back and save buttons.
 * onResume then asks for camera and media permissions, and a full grant runs loadImages again.
 * loadImages leaves originalBitmap, copiedBitmap and combinedBitmap set, and updateMirrorLayout
 * arranges both views from values its caller passes. Saving renders the layoutViews container
 * through MainViewModel and watches its bitmap and URI LiveData. The shouldRequestPermission and
 * settingsOpened flags limit the permission request to the first resume and to each return through
 * onActivityResultReceived.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.listeners.BaseActivity
import callbacks.ActivityCallbackHub
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import helpers.BitmapResultHandler
import helpers.DismissDialogListener
import helpers.FilterItem
import helpers.UriResultHandler
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import ui.click.ActionClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.callback.SwitchCallback
import network.NetworkUtils
import app.album.MainViewModel

/**
 * View references are nullable fields filled by init and onCreate, and most methods dereference
 * them with !!, so those methods must run only after onCreate has bound the layout.
 */
class MirrorActivity : BaseActivity() {
    private var layoutMirror: androidx.constraintlayout.widget.ConstraintLayout?=null
    private var layoutBackground: androidx.constraintlayout.widget.ConstraintLayout?=null
    private var layoutFrame: androidx.constraintlayout.widget.ConstraintLayout?=null
    private var layoutText: androidx.constraintlayout.widget.ConstraintLayout?=null
    private var outerLayout: androidx.constraintlayout.widget.ConstraintLayout?=null
    private var layoutSticker: ConstraintLayout? = null
    var layoutImages: LinearLayout?=null
    private var secondImage: TouchImageView?=null
    private var firstImage: TouchImageView?=null
    private var tvBg: TextView?=null
    private var frames: FrameLayout? = null
    private var filters: FrameLayout? = null
    private var effects: FrameLayout? = null
    private val pendingItems: ArrayList<Any> = ArrayList<Any>()
    private var textEditor: EditText? = null
    /**
     * Filled from the "photo_path" extra in onCreate. loadImages passes its string form to
     * decodeFile, so decoding works only when that string is a file-system path.
     */
    private var selectedImageUri: Uri? = null



    private var adHolder: FrameLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    /**
     * The main option list, which the back handler hides and shows along with the editing panels.
     */
    private var mainRecycler: RecyclerView? = null
    private var mirrorRecycler: RecyclerView? = null
    private var mirrorAdapter: GradientAdapter? = null
    /**
     * originalBitmap, copiedBitmap and combinedBitmap are set by loadImages and stay null when
     * firstImage is null.
     */
    var originalBitmap: Bitmap? = null
    var copiedBitmap: Bitmap? = null
    private var layoutViews: androidx.constraintlayout.widget.ConstraintLayout?=null
    var combinedBitmap: Bitmap? = null
    var savedUri : Uri? = null
    private val filterItems: ArrayList<FilterItem?> = ArrayList<FilterItem?>()
    /**
     * Elapsed-realtime milliseconds of the last accepted save tap, used to drop taps that come
     * within 1000 ms of it.
     */
    private var lastClickTime : Long = 0
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * When true, onActivityResultReceived clears it and runs the permission request again.
     */
    var settingsOpened = false
    /**
     * Starts true so that the first onResume asks. requestPermissions clears it before calling
     * Dexter, so later resumes skip the request until onActivityResultReceived sets it back.
     */
    private var shouldRequestPermission = true
    private val viewModel: MainViewModel by viewModel()
    private var adManager : AdManager?=null
    /**
     * Display width in pixels, set in init and used for both sides of each image view, so a
     * 1080-pixel-wide screen gives two 1080x1080 views.
     */
    var screenWidth: Int = 0

    /**
     * Hides all five editing panels and the main list. The back handler then shows again only the
     * views it needs.
     */
    private fun hideEditLayers() {
        layoutBackground!!.visibility = View.GONE
        layoutFrame!!.visibility = View.GONE
        layoutText!!.visibility = View.GONE
        layoutMirror!!.visibility = View.GONE
        layoutSticker!!.visibility = View.GONE
        mainRecycler!!.visibility = View.GONE
    }

    /**
     * Decodes the photo into both views at half resolution, then builds combinedBitmap, a strip
     * twice as wide that holds two copies side by side. With inSampleSize 2 a 4000x3000 file
     * decodes to 2000x1500.
     */
    private fun loadImages() {
        if(firstImage!=null) {
            val options = BitmapFactory.Options()
            options.inSampleSize = 2;
            // decodeFile returns null when the path cannot be read or decoded.
            val bitmap = BitmapFactory.decodeFile(selectedImageUri.toString(),options)
            Log.d("Path_selected_image", "loadImages: " + selectedImageUri)
            firstImage!!.setImageBitmap(bitmap)
            secondImage!!.setImageBitmap(bitmap)
            Log.d("first_image", "loadImages: " + firstImage)
        }
        // Take the bitmap of the first image and copy it
        copiedBitmap = if (firstImage != null) {
            // Reads the bitmap back from the view's drawable and copies it as a mutable ARGB_8888
            // bitmap, so drawing with the copy leaves the decoded bitmap untouched.
            originalBitmap = (firstImage!!.drawable as BitmapDrawable).bitmap
            originalBitmap?.copy(Bitmap.Config.ARGB_8888, true)
        } else null

        // Set dimensions for the copied image
        copiedBitmap?.let {
            // Gives the copy its own height and width, so its size stays as decoded.
            it.height = copiedBitmap!!.height
            it.width = copiedBitmap!!.width
        }

        // Combine the copy twice, side by side, into one image
        copiedBitmap?.let {
            // For a 2000x1500 copy this allocates 4000x1500 pixels, about 24 MB at four bytes per
            // pixel.
            combinedBitmap = Bitmap.createBitmap(
                copiedBitmap!!.width + copiedBitmap!!.width,
                copiedBitmap!!.height,
                Bitmap.Config.ARGB_8888
            )
            // The canvas draws straight into combinedBitmap: first the copy at x 0, then the copy
            // again at x equal to its width, so the two halves meet with no gap.
            val combinedCanvas = Canvas(combinedBitmap!!)

            // Draw the copy on the left
            combinedCanvas.drawBitmap(copiedBitmap!!, 0f, 0f, null)


            // Draw the copy again to the right of the first one
            combinedCanvas.drawBitmap(copiedBitmap!!, copiedBitmap!!.width.toFloat(), 0f, null)
        }
    }

    /**
     * Applies one arrangement to both views. The orientation goes straight to the LinearLayout (0
     * horizontal, 1 vertical), a scaleX of -1 flips a view, rotations are in degrees and sizes are
     * in pixels. Both views then show the same bitmap that is passed in.
     */
    fun updateMirrorLayout(combinedBitmap: Bitmap?, layoutImagesOrientation: Int, firstImageScaleX: Int, secondImageScaleX: Int, firstImageRotation: Int, secondImageRotation: Int, firstImageWidth: Int, firstImageHeight: Int, secondImageWidth: Int, secondImageHeight: Int) {
        layoutImages!!.orientation = layoutImagesOrientation
        firstImage!!.scaleX = firstImageScaleX.toFloat()
        secondImage!!.scaleX = secondImageScaleX.toFloat()
        firstImage!!.rotation = firstImageRotation.toFloat()
        secondImage!!.rotation = secondImageRotation.toFloat()
        firstImage!!.layoutParams.width = firstImageWidth
        firstImage!!.layoutParams.height = firstImageHeight
        secondImage!!.layoutParams.width = secondImageWidth
        secondImage!!.layoutParams.height = secondImageHeight
        firstImage!!.setImageBitmap(combinedBitmap)
        secondImage!!.setImageBitmap(combinedBitmap)
    }

    /**
     * Android 13 and later ask for CAMERA and READ_MEDIA_IMAGES, and older versions ask for CAMERA
     * plus external storage read and write. A full grant reloads the photo, and any permanent
     * denial opens the settings dialog. One report never triggers both, since a permanently denied
     * permission means not every permission was granted.
     */
    private fun requestPermissions() {
        if (!shouldRequestPermission) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Cleared before check(). The system permission dialog pauses and resumes the
            // activity, and the cleared flag keeps that resume from starting a second request.
            shouldRequestPermission = false
            // onSameThread delivers the listener callbacks on the calling thread, which here is
            // the main thread coming from onResume.
            Dexter.withContext(this@MirrorActivity)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            loadImages()
                        }
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showPermissionDialog(this@MirrorActivity)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        // Continues without showing a rationale, so the system dialog appears at
                        // once.
                        token.continuePermissionRequest()
                    }
                })
                .withErrorListener(ActivityCallbackHub(14))
                .onSameThread()
                .check()
        } else {
            shouldRequestPermission = false
            Dexter.withContext(this@MirrorActivity)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            loadImages()
                        }
                        if (report.isAnyPermissionPermanentlyDenied) {
                            showPermissionDialog(this@MirrorActivity)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                })
                .withErrorListener(ActivityCallbackHub(15))
                .onSameThread()
                .check()
        }
    }

    /**
     * Binds views, sizes both image views to screenWidth by screenWidth and resets the text box.
     * It must run before loadImages and before any method that uses the !! fields, which is the
     * order onCreate follows.
     */
    private fun init(){

        screenWidth = resources.displayMetrics.widthPixels


        firstImage = findViewById(R.id.firstImage)
        secondImage = findViewById(R.id.secondImage)


        firstImage?.layoutParams?.height = screenWidth
        secondImage?.layoutParams?.height = screenWidth

        firstImage?.layoutParams?.width = screenWidth
        secondImage?.layoutParams?.width = screenWidth



        val seekBarTransparent = findViewById<SeekBar>(R.id.seekBarTransparent)
        mainRecycler = findViewById<RecyclerView>(R.id.rvmain)
        layoutMirror = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layoutMirror)
        layoutViews = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layoutViews)
        layoutImages = findViewById<LinearLayout>(R.id.layoutImages)
        layoutBackground = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.layoutBackground)
        outerLayout = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.outerLayout)
        val tvFrame = findViewById<TextView>(R.id.tvFrame)
        tvBg = findViewById<TextView>(R.id.tvBg)
        frames = findViewById(R.id.frames)
        filters = findViewById(R.id.filters)
        effects = findViewById(R.id.effects)


        layoutFrame = findViewById(R.id.layoutFrame)
        layoutText = findViewById(R.id.layoutText)
        layoutSticker = findViewById(R.id.layoutSticker)
        textEditor = findViewById(R.id.etText)
        // The text box starts empty, in normal style, with white text and a white hint.
        textEditor?.setTypeface(null, Typeface.NORMAL)
        textEditor?.setText("")
        textEditor?.setHintTextColor(Color.WHITE)
        textEditor?.setTextColor(Color.WHITE)
    }


    @SuppressLint("MissingInflatedId")



    /** Back from the app settings opened by the permission dialog: ask for the permissions again. */
    fun onActivityResultReceived() {
        if (settingsOpened) {
            settingsOpened = false
            shouldRequestPermission = true
            requestPermissions()
        }
    }

    /**
     * Only forwards to super. Results for settingsLauncher go to the callback registered with it,
     * not through this method.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    companion object{
        val defaultValue = 0

        /**
         * Shows a dialog that cannot be cancelled. Its btnSettings button gets an
         * ActionClickListener built with the activity and this dialog, and setCancelable(false)
         * stops the back key from closing it.
         */
        private fun showPermissionDialog(activity: MirrorActivity) {
            val dialog: Dialog = Dialog(activity, R.style.CustomAlertDialog)
            dialog.setCancelable(false)

            dialog.setContentView(R.layout.custom_dialog_permission)

            val btnCameraSettings: TextView = dialog.findViewById<TextView>(R.id.btnSettings)

            val actionClickListener: ActionClickListener = ActionClickListener(4, activity, dialog)

            btnCameraSettings.setOnClickListener(actionClickListener)

            dialog.show()
        }

    }

    /**
     * Back works in three levels. With the text or sticker panel open, it closes the panels and
     * brings back the outer layout, toolbar, ad area and main list. With the main list hidden, it
     * closes the panels and shows the list. Otherwise it asks for confirmation in a dialog.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (layoutText!!.visibility == View.VISIBLE || layoutSticker!!.visibility == View.VISIBLE) {
            hideEditLayers()
            outerLayout!!.visibility = View.VISIBLE
            findViewById<View>(R.id.toolbar).visibility = View.VISIBLE
            findViewById<View>(R.id.ads).visibility = View.VISIBLE
            mainRecycler!!.visibility = View.VISIBLE
        }else  if (mainRecycler!!.visibility == View.GONE) {
            hideEditLayers()
            mainRecycler!!.visibility = View.VISIBLE
        }else{
            val mRect = Rect()
            // Shared with the click listeners, which dismiss whichever dialog it holds
            val dialog = Ref.ObjectRef<Dialog>()
            // A plain Dialog sits in the ref until the AlertDialog is built. The listeners keep
            // the ref itself, so when clicked they see the AlertDialog that is put there later.
            dialog.element = Dialog(this@MirrorActivity)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this@MirrorActivity, R.style.CustomAlertDialog)
            val inflater: LayoutInflater = LayoutInflater.from(this@MirrorActivity)
            val view: View = inflater.inflate(R.layout.confirm_back_dialog, null)
            // mRect is a new, empty Rect, so its width is 0 and the minimum width set here is 0.
            view.minimumWidth = (mRect.width() * 1.0f).toInt()
            builder.setView(view)
            // Not cancelable, so the dialog closes only through its two buttons.
            builder.setCancelable(false)
            val tvDialogBackNow = view.findViewById<Button>(R.id.tvDialogBackNow)
            val btnDialogNotNow = view.findViewById<Button>(R.id.tvDialogNotNow)
            btnDialogNotNow.setOnClickListener(DismissDialogListener(0, dialog))

            tvDialogBackNow.setOnClickListener(ActionClickListener(3, dialog, this@MirrorActivity))

            val alertDialog: Dialog = builder.create()
            dialog.element = alertDialog

            alertDialog.show()

        }

    }

    /**
     * Sets up the screen in this order: content view, banner when online, settings launcher, photo
     * path, view binding, first decode, drawable list and buttons. registerForActivityResult must
     * be called before the activity is started, or it throws.
     */
    @SuppressLint("ClickableViewAccessibility", "UseCompatLoadingForDrawables")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(R.color.status_bar_color)
        setContentView(R.layout.activity_mirror)

        FirebaseAnalytics.getInstance(this)
        adHolder = findViewById<FrameLayout>(R.id.adholder)
        shimmerContainer = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)

        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SwitchCallback(this@MirrorActivity, 19)
        )

        val isNetworkAvailable: Boolean = NetworkUtils.isNetworkAvailable(this)

        // When offline no banner is requested and only the shimmer placeholder is hidden.
        if (isNetworkAvailable) {
            AdManager.loadBanner(this, adHolder!!, shimmerContainer, findViewById<LinearLayout>(R.id.linearLayoutbanner))
        }
        else {

            shimmerContainer?.visibility = View.GONE
        }

        FirebaseAnalytics.getInstance(this)
        adManager = AdManager()


        val topText = findViewById<TextView>(R.id.titleToolbar)
        // The extra is read as a Uri stored under the "photo_path" key.
        selectedImageUri = intent.getParcelableExtra("photo_path")
        Log.d("Selected_image_back", "Selected_image_Forward: $selectedImageUri")



        init()
        // This first decode runs before onResume asks for any permission. If the read fails here,
        // the photo is decoded again once that request is fully granted.
        loadImages()


        layoutBackground!!.visibility = View.GONE
        layoutSticker!!.visibility = View.GONE
        layoutText!!.visibility = View.GONE
        val recyclerview = findViewById<RecyclerView>(R.id.rvFrame)
        mirrorRecycler = findViewById(R.id.rvMirror)

        layoutMirror!!.visibility = View.VISIBLE



        // Seventeen drawables, one list entry each, in this order.
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_one)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_two)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_three)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_four)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_five)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_six)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_seven)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_eight)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_nine)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_ten)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_eleven)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_tewelve)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_thirteen)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_fourteen)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_fifteen)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_sixteen)))
        filterItems.add(FilterItem(resources.getDrawable(R.drawable.f_seventeen)))


        mirrorAdapter = GradientAdapter(applicationContext, filterItems)
        mirrorRecycler!!.adapter = mirrorAdapter
        mirrorAdapter!!.notifyDataSetChanged()

        // Taps on list entries are handled by a MirrorOptionListener built with this activity.
        mirrorAdapter!!.listener = MirrorOptionListener(this)
        val rvStickerTab = findViewById<RecyclerView>(R.id.rvRatio)
        val rvSticker = findViewById<RecyclerView>(R.id.rvSticker)
        val rvFrame = findViewById<RecyclerView>(R.id.rvFrame)
        tvBg!!.text = "Filter"

        val rcBgs = findViewById<RecyclerView>(R.id.rvBg)

        pendingItems.clear()



        val contentProcess = findViewById<ConstraintLayout>(R.id.content_process)
        val backbtn = findViewById<View>(R.id.iv_back_share_activity)

        backbtn.setOnClickListener(com.applovin.mediation.nativeAds.SharedClickListener(this, 9))


        val buttonSave = findViewById<View>(R.id.buttonSave)
        // Taps within 1000 ms of the last accepted one are ignored. After a tap at 5000 ms, a tap
        // at 5400 ms returns early and a tap at 6100 ms goes through.
        buttonSave.setOnClickListener(View.OnClickListener { v: View? ->
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < 1000) {
                return@OnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()

            val views = layoutViews!!
            // Renders layoutViews into a bitmap inside the view model's scope. The results arrive
            // through the LiveData observed below, not as a return value.
            viewModel.viewModelScope.launch {
                viewModel.createBitmapFromView(views)
            }

            // Both observers use this activity as lifecycle owner, so they get values only while
            // it is started and are removed when it is destroyed.
            viewModel.bitmapLiveData.observe(this@MirrorActivity, FunctionObserver(BitmapResultHandler(this@MirrorActivity)))
            viewModel.imageUriLiveData.observe(this@MirrorActivity, FunctionObserver(UriResultHandler(this@MirrorActivity)))
        })
    }


    override fun onPause() {
        super.onPause()

    }

    /**
     * Runs on every resume, but requestPermissions returns at once unless shouldRequestPermission
     * is true again.
     */
    override fun onResume() {
        super.onResume()
        requestPermissions()
    }
    /**
     * Wraps a Kotlin function as a LiveData Observer. Equality and hash follow the wrapped
     * function, so two wrappers around equal functions count as the same observer.
     */
    private class FunctionObserver (private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {


        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            // Matches any Observer that is also a FunctionAdapter with an equal delegate, not only
            // other FunctionObserver instances.
            return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }

        /**
         * Passes each LiveData value straight to the function, null included.
         */
        override fun onChanged(t: Any?) {
            function.invoke(t)
        }
    }
}
