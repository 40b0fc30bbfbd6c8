/*
 * Runs a full-screen photo editor: onCreate decodes the incoming image into the PhotoEditorView
 * source, wires the tool list, filter list and eraser seek bar, and builds the PhotoEditor that
 * does the drawing. Tools picked in onToolSelected either change PhotoEditor state in place or
 * start another screen, whose result comes back through onActivityResult. Text, emoji and sticker
 * overlays arrive through the companion's static bitmaps rather than the result intent. imageUri
 * is the shared notion of the current source file: onCreate sets it, the gallery, camera and
 * background-remover results replace it, and the crop and background-remover tools read it. Saving
 * stores savedImageUri, which sharing needs, and the undo and redo counters are fed by PhotoEditor
 * callbacks and redrawn by a repeating one-second task.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.os.StrictMode
import android.os.SystemClock
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.lyrebirdstudio.croppylib.main.CropRequest
import com.lyrebirdstudio.croppylib.main.CroppyActivity
import com.lyrebirdstudio.croppylib.main.CroppyTheme
import com.lyrebirdstudio.croppylib.main.StorageType
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EmojiActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass
import com.xw.repo.BubbleSeekBar
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Stack
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import ads.AdManager
import app.album.MainViewModel
import app.imagepicker.ImagePickerConfig
import base.BaseActivity
import filters.FilterListener
import filters.FilterViewAdapter
import network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import tools.ToolAdapter
import tools.ToolType

/**
 * The same instance is passed as listener to PropertiesDialog, ShapesDialog, ToolAdapter,
 * FilterViewAdapter and PhotoEditor, so tool picks, shape settings, filter taps and view add or
 * remove events all land in the overrides below.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantOverride", "LocalVariableName", "MemberVisibilityCanBePrivate")
class EditImageActivity : BaseActivity(),
    OnPhotoEditorListener, View.OnClickListener,
    PropertiesDialog.PropertiesListener,
    ShapesDialog.ShapesListener,
    ToolAdapter.OnToolSelectedListener,
    FilterListener {

    /**
     * Holds the decoded start image for the "photo_path" and "MirrorActivity" routes. It stays
     * null when loadBitmapFromUri cannot decode the file.
     */
    var sourceBitmap: Bitmap? = null

    /**
     * Filled from the "image_uris" list of the request-13 result. Only element 0 is forwarded to
     * the next editor.
     */
    private var selectedImageUris: ArrayList<Parcelable>? = ArrayList()

    /**
     * Read from the launching intent. It is compared with "cameraBitmap" and "MirrorActivity" to
     * pick how the image is loaded, and with "collage" (case-sensitive) to pick the save path. A
     * null value matches none of them.
     */
    var conditionFromActivity: String? = null
    /**
     * Set by createImageFile with a "file:" prefix so that Uri.parse can read it back in the
     * camera result. The prefix is stripped again before the value goes into imageUri.
     */
    var imagePath: String? = null
    /**
     * Stays null until a save produces an entry. The share button refuses to share while it is
     * null.
     */
    var savedImageUri: Uri? = null

    /**
     * True while the filter list is slid in. onBackPressed uses it to close the list instead of
     * asking to leave.
     */
    var filterMode = false
    /**
     * In most routes this is a scheme-less Uri whose toString() is a bare file path. That form
     * lets loadBitmapFromUri and the crop tool's Uri.fromFile wrapping treat it as a filesystem
     * path.
     */
    var imageUri: Uri? = null
    /**
     * Debounce window for filter taps, measured with SystemClock.uptimeMillis in onFilterSelected.
     */
    private val clickDelayMillis = 1000L
    private val filterViewAdapter = FilterViewAdapter(this)
    private val constraintSet = ConstraintSet()
    private var shapeBuilder: ShapeBuilder? = null
    private var shapeFragment: ShapesDialog? = null
    /**
     * Request codes 3, 4, 555 and 666 tag the text, background-remover, emoji and sticker screens.
     * onActivityResult matches on these same fields.
     */
    private val textRequestCode = 3
    private val backgroundRequestCode = 4
    private val emojiRequestCode = 555
    private val stickerRequestCode = 666
    private var brushFragment: PropertiesDialog? = null
    private var toolLabel: TextView? = null
    private var filterCloseButton: ImageView? = null
    private var seekbarLayout: ConstraintLayout? = null
    private var filterLayout: ConstraintLayout? = null
    private var eraserDoneButton: ImageView? = null
    private var eraserCloseButton: ImageView? = null
    private var filterDoneButton: ImageView? = null

    private var toolsRecycler: RecyclerView? = null
    private var cropLauncher: ActivityResultLauncher<Intent>? = null
    var settingsLauncher: ActivityResultLauncher<Intent>? = null
    var settingsOpened = false

    private var filterRecycler: RecyclerView? = null
    private var eraserSeekBar: BubbleSeekBar? = null
    private var photoEditorView: PhotoEditorView? = null
    private var rootView: ConstraintLayout? = null
    private var loadingDialog: ProgressDialog? = null
    private var photoEditor: PhotoEditor? = null
    /**
     * Mirrors the library's count of added views, as delivered by onAddViewListener and
     * onRemoveViewListener. Undo and redo compare it before and after the call.
     */
    private var addedViewsCount = 0
    /**
     * Counts views removed by undo that can be re-added. It goes up only when undo lowers
     * addedViewsCount and down only when redo raises it.
     */
    private var redoViewsCount = 0
    private var lastClickTime: Long = 0


    var fileSaveHelper: FileSaveHelper? = null
    private var adHolder: FrameLayout? = null
    /**
     * Cleared right before the first Dexter check, so the request in onResume runs once per
     * activity instance and not on every resume.
     */
    private var permissionsPending = true
    private var tempImageFile: File? = null
    private var adManager: AdManager? = null

    private val viewModel: MainViewModel by viewModel()

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView; the platform rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_edit_image_old)
        FirebaseAnalytics.getInstance(this)



        val editingToolsAdapter = ToolAdapter(this, this)
        photoEditorView = findViewById(R.id.photoEditorView)
        toolLabel = findViewById(R.id.txtCurrentTool)
        toolLabel?.isSelected = true
        toolsRecycler = findViewById(R.id.rvConstraintTools)
        filterRecycler = findViewById(R.id.rvFilterView)
        rootView = findViewById(R.id.rootView)
        eraserSeekBar = findViewById(R.id.seekbarEraser)
        seekbarLayout = findViewById(R.id.seekbarLayoutHideShow)
        filterLayout = findViewById(R.id.filterLayoutHideShow)
        eraserDoneButton = findViewById(R.id.eraserDoneBtn)
        eraserCloseButton = findViewById(R.id.eraserCloseBtn)
        filterCloseButton = findViewById(R.id.filterCloseBtn)
        filterDoneButton = findViewById(R.id.filterDoneBtn)


        findViewById<ImageView>(R.id.imgUndo).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgRedo).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgCamera).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgGallery).setOnClickListener(this)
        findViewById<TextView>(R.id.imgSave).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.iv_back_share_activity).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgShare).setOnClickListener(this)

        adHolder = findViewById(R.id.adholder)
        val shimmerView = findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        // The banner is requested only when a network is available. Otherwise its container is
        // hidden so the layout does not keep empty space.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AdManager.loadBanner(this, findViewById(R.id.adholder), shimmerView,findViewById(R.id.linearLayoutbanner))
        } else {
            findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility = View.GONE
        }

        adManager = AdManager()

        // The returned URI goes through loadBitmapFromUri, so it must carry a plain file path to
        // decode.
        // Opened by the permission dialog's settings button (ActionClickListener case 5).
        settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any return from the settings screen clears settingsOpened, whatever the result code.
            settingsOpened = false
        }
        cropLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val uri = result.data?.data
            if (uri != null) {
                val bitmap = loadBitmapFromUri(uri)
                photoEditorView!!.source.setImageBitmap(bitmap)
            }
        }

        conditionFromActivity = intent.getStringExtra("conditionFromActivity")
        // photoEditor is only built further down in onCreate, so at this point it is still null
        // and the camera route always loads the "cameraBitmapPhoto" string here.
        if (conditionFromActivity == "cameraBitmap") {
            if (photoEditor == null) {
                imageUri = Uri.parse(intent.getStringExtra("cameraBitmapPhoto"))
                photoEditorView!!.source.setImageBitmap(loadBitmapFromUri(imageUri!!))
            }
        } else {
            // Other routes pass the image as a Parcelable Uri under "photo_path". When it is
            // absent, only an error is logged and the source stays empty.
            imageUri = intent.getParcelableExtra<Uri>("photo_path")
            Log.d("Selected_image_back", "Selected_image_Forward: $imageUri")

            imageUri?.let { uri ->
                if (uri.toString().contains("file:")) {
                    val path = URLDecoder.decode(
                        imageUri.toString().removePrefix("file://"),
                        StandardCharsets.UTF_8.toString()
                    )
                    imageUri = Uri.parse(path)
                }

                sourceBitmap = loadBitmapFromUri(imageUri!!)

                if (sourceBitmap != null) {
                    photoEditorView?.source?.setImageBitmap(sourceBitmap)
                    Log.d("Selected_image_back", "Selected_image_Forward: Bitmap $sourceBitmap")
                } else {
                    Log.e("Selected_image_back", "Bitmap is null")
                }
            } ?: run {
                Log.e("Selected_image_back", "Path is null")
            }
        }

        Typeface.createFromAsset(assets, "beyond_wonderland.ttf")
        brushFragment = PropertiesDialog()
        shapeFragment = ShapesDialog()
        // The listeners are attached right after creation, before either dialog can be shown from
        // onToolSelected.
        brushFragment!!.listener = this
        shapeFragment!!.listener = this

        val llmTools = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        toolsRecycler!!.layoutManager = llmTools
        toolsRecycler!!.adapter = editingToolsAdapter

        filterRecycler!!.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        filterRecycler!!.adapter = filterViewAdapter




        intent.getBooleanExtra("PINCH_TEXT_SCALABLE", true)

        // The editor is built only after the source bitmap has been set on photoEditorView.
        // Registering the listener routes the view count events into addedViewsCount.
        photoEditor = PhotoEditor.Builder(this@EditImageActivity, photoEditorView!!).build()
        photoEditor!!.setOnPhotoEditorListener(this)

        eraserDoneButton!!.setOnClickListener {
            // Done and close do the same thing here. Both turn brush drawing off and hide
            // the seek bar.
            photoEditor!!.setBrushDrawingMode(false)
            seekbarLayout!!.visibility = View.GONE
        }
        eraserCloseButton!!.setOnClickListener {
            photoEditor!!.setBrushDrawingMode(false)
            seekbarLayout!!.visibility = View.GONE
        }
        // Close and done both just slide the list out. onFilterSelected has already applied the
        // chosen filter, so it stays on the image either way.
        filterCloseButton!!.setOnClickListener {
            filterLayout!!.visibility = View.GONE
            setFilterPanelVisible(false)
        }
        filterDoneButton!!.setOnClickListener {
            filterLayout!!.visibility = View.GONE
            setFilterPanelVisible(false)

        }

        fileSaveHelper = FileSaveHelper(this)


        viewModel.bitmapLiveData.observe(this) { }

        // The first run is scheduled 1000 ms out, after photoEditor has been assigned, so the !!
        // on the stack sizes holds. Each run reposts itself to refresh the counters every second
        // until the activity is destroyed.
        val handler = Handler()
        val runnable = object : Runnable {
            override fun run() {
                findViewById<TextView>(R.id.undoCount).text =
                    addedViewsCount.toString()
                findViewById<TextView>(R.id.redoCount).text =
                    redoViewsCount.toString()
                // Each tick swaps each icon to its active drawable while its counter is above
                // zero, and back to the plain one at zero.
                if (redoViewsCount > 0) {
                    findViewById<ImageView>(R.id.imgRedo).setImageResource(R.drawable.redo_btn_active)
                } else {
                    findViewById<ImageView>(R.id.imgRedo).setImageResource(R.drawable.redo_btn)
                }
                if (addedViewsCount > 0) {
                    findViewById<ImageView>(R.id.imgUndo).setImageResource(R.drawable.undo_btn_active)
                } else {
                    findViewById<ImageView>(R.id.imgUndo).setImageResource(R.drawable.undo_btn)
                }
                if (!isDestroyed) handler.postDelayed(this, 1000)
            }
        }


        handler.postDelayed(runnable, 1000)
    }


    override fun onResume() {
        super.onResume()
        // This runs on every resume, but requestStoragePermissions does nothing after the first
        // pass because permissionsPending is already false.
        requestStoragePermissions()

    }


    private fun requestStoragePermissions() {

        // API 33 and up asks for CAMERA and READ_MEDIA_IMAGES; older versions ask for CAMERA and
        // external storage read and write. In both branches the all-granted reload and the
        // permanently-denied settings dialog are separate checks, so a partial grant can still
        // lead to the dialog.
        if (permissionsPending) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionsPending = false
                Dexter.withContext(this)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                if (conditionFromActivity == "cameraBitmap") {
                                    if (photoEditor == null) {
                                        imageUri = Uri.fromFile(
                                            File(intent.getStringExtra("cameraBitmapPhoto"))
                                        )
                                        photoEditorView!!.source
                                            .setImageBitmap(loadBitmapFromUri(imageUri!!))
                                    }
                                }

                                // The MirrorActivity route reloads from the imageUri that onCreate
                                // read from "photo_path". imageUri must be non-null here, or the
                                // !! throws.
                                if (conditionFromActivity == "MirrorActivity") {
                                    Log.d("Selected_image_back", "Selected_image_Forward: $imageUri")
                                    BitmapFactory.Options()
                                    sourceBitmap = loadBitmapFromUri(imageUri!!)
                                    photoEditorView!!.source.setImageBitmap(sourceBitmap)
                                    Log.d("Selected_image_back", "Selected_image_Forward: Bitmap $sourceBitmap")
                                }

                            }
                            if (report.isAnyPermissionPermanentlyDenied) {

                                showPermissionSettingsDialog(this@EditImageActivity)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken
                        ) {
                            // Continuing the token lets Dexter go on to the system prompt instead
                            // of stopping at the rationale.
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error ->
                    }
                    .onSameThread()
                    .check()
            } else {
                permissionsPending = false
                Dexter.withContext(this)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (report.areAllPermissionsGranted()) {
                                if (conditionFromActivity == "cameraBitmap") {
                                    if (photoEditor == null) {
                                        imageUri = Uri.fromFile(
                                            File(intent.getStringExtra("cameraBitmapPhoto"))
                                        )
                                        photoEditorView!!.source
                                            .setImageBitmap(loadBitmapFromUri(imageUri!!))
                                    }
                                }

                                if (conditionFromActivity == "MirrorActivity") {
                                    Log.d("Selected_image_back", "Selected_image_Forward: $imageUri")
                                    BitmapFactory.Options()
                                    sourceBitmap = loadBitmapFromUri(imageUri!!)
                                    photoEditorView!!.source.setImageBitmap(sourceBitmap)
                                    Log.d("Selected_image_back", "Selected_image_Forward: Bitmap $sourceBitmap")
                                }

                            }
                            if (report.isAnyPermissionPermanentlyDenied) {

                                showPermissionSettingsDialog(this@EditImageActivity)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    })
                    .withErrorListener { error ->
                    }
                    .onSameThread()
                    .check()
            }
        }
    }

    private fun createImageFile(): File {
        // The name is "PNG_", a yyyyMMdd_HHmmss stamp, and "_". createTempFile adds unique
        // characters and ".png", so repeated captures in the same second still get separate files.
        // It throws IOException when the file cannot be created, and onClick catches that.
        val imageFileName = "PNG_" + SimpleDateFormat("yyyyMMdd_HHmmss").format(Date()) + '_'
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val imageFile = File.createTempFile(imageFileName, ".png", storageDir)
        imagePath = "file:" + imageFile.absolutePath
        return imageFile

    }



    /**
     * Showing pins both sides of the filter list to the
     * parent so it spans the width. Hiding pins its start to the parent's end and clears its end,
     * which parks it just past the right edge.
     */
    private fun setFilterPanelVisible(show: Boolean) {
        filterMode = show
        val root = rootView

        // Cloning copies the root's current constraints, so only the filter list's start and end
        // anchors change below.
        constraintSet.clone(root)

        if (show) {
            constraintSet.clear(filterRecycler!!.id, ConstraintSet.START )
            constraintSet.connect(filterRecycler!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(filterRecycler!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {

            constraintSet.connect(filterRecycler!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.clear(filterRecycler!!.id, ConstraintSet.END )
        }

        val transition = ChangeBounds().apply {
            duration = 350
            interpolator =
                AnticipateOvershootInterpolator(1.0f)
        }

        // The delayed transition must start before applyTo, so that ChangeBounds records the old
        // bounds and animates the slide over 350 ms with an anticipate-overshoot tension of 1.0.
        TransitionManager.beginDelayedTransition(rootView!!, transition)

        constraintSet.applyTo(root)
        root!!.setConstraintSet(null)
        root.requestLayout()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onFilterSelected(photoFilter: PhotoFilter, intensity: Int) {
        // lastClickTime is updated before the check, so ignored taps also restart the window. For
        // example, taps at 5000, 5600, 6500 and 7600 ms apply, skip (600 ms), skip (900 ms) and
        // apply (1100 ms). The first tap passes because uptime far exceeds the starting value 0.
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime = currentClickTime - lastClickTime
        lastClickTime = currentClickTime

        if (elapsedTime <= clickDelayMillis) {
            return
        }

        // The spinner is dismissed after a fixed 1000 ms, however long setFilterEffect takes. The
        // intensity argument is not used.
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setMessage(getString(R.string.loading))
        loadingDialog!!.setTitle(getString(R.string.please_wait_while_loading))
        loadingDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        loadingDialog!!.show()
        loadingDialog!!.setCancelable(false)
        photoEditor!!.setFilterEffect(photoFilter)
        Handler().postDelayed(
            {
                loadingDialog?.dismiss()
            }, 1000
        )
    }

    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            // Every tool except ERASER hides the eraser seek bar first, so at most one control
            // panel is open.
            ToolType.SHAPE -> {
                seekbarLayout!!.visibility = View.GONE
                photoEditor!!.setBrushDrawingMode(true)

                // A new ShapeBuilder each time resets any colour, opacity, size or shape chosen
                // earlier. The callbacks below all change this one builder.
                shapeBuilder = ShapeBuilder()
                val builder = shapeBuilder
                photoEditor!!.setShape(builder!!)
                toolLabel!!.setText(R.string.label_shape)
                val fragment = shapeFragment
                // The isAdded check keeps a second tap from showing a dialog that is already
                // attached, which FragmentManager would refuse.
                if (fragment != null && !fragment.isAdded) fragment.show(
                    supportFragmentManager,
                    fragment.tag
                )
            }

            ToolType.TEXT -> {
                seekbarLayout!!.visibility = View.GONE
                // The result carries no bitmap. The styled text comes back through the static
                // textBitmap, which onActivityResult adds under textRequestCode.
                val intent = Intent(this, FontColorTextActivity::class.java)
                intent.putExtra("whichActivity", "EditImage")
                startActivityForResult(intent, textRequestCode)


            }

            ToolType.CROP -> {

                seekbarLayout!!.visibility = View.GONE
                // onActivityResult handles crop output only under 1050, so the request code
                // carried by cropRequest.requestCode has to match that number for the result to be shown.
                val cropRequestCode = 1050
                val storageType = StorageType.CACHE

                if (conditionFromActivity == "cameraBitmap") {
                    if (conditionFromActivity == "cameraBitmap") {
                        if (imageUri.toString().contains("cache")) {
                            val cropRequest = CropRequest.Auto(
                                imageUri!!, cropRequestCode, storageType, ArrayList(),
                                CroppyTheme(R.color.bottomBarColor)
                            )
                            val intent = Intent(this, CroppyActivity::class.java)
                            val bundle = Bundle().apply {
                                putParcelable("KEY_CROP_REQUEST", cropRequest)
                            }
                            intent.putExtras(bundle)
                            startActivityForResult(intent, cropRequest.requestCode)
                        } else {
                            val fileUri =
                                Uri.fromFile(File(imageUri.toString()))
                            val cropRequest = CropRequest.Auto(
                                fileUri,
                                cropRequestCode,
                                storageType,
                                ArrayList(),
                                CroppyTheme(R.color.bottomBarColor)
                            )
                            val intent = Intent(this, CroppyActivity::class.java)
                            val bundle = Bundle().apply {
                                putParcelable("KEY_CROP_REQUEST", cropRequest)
                            }
                            intent.putExtras(bundle)
                            startActivityForResult(intent, cropRequest.requestCode)
                        }
                    } else {
                        val cropRequest = CropRequest.Auto(
                            imageUri!!, cropRequestCode, storageType, ArrayList(),
                            CroppyTheme(R.color.bottomBarColor)
                        )
                        val intent = Intent(this, CroppyActivity::class.java)
                        val bundle = Bundle().apply {
                            putParcelable("KEY_CROP_REQUEST", cropRequest)
                        }
                        intent.putExtras(bundle)
                        startActivityForResult(intent, cropRequest.requestCode)
                    }
                } else if (!imageUri.toString().contains("cache")) {
                    val fileUri =
                        Uri.fromFile(File(imageUri.toString()))
                    val cropRequest = CropRequest.Auto(
                        fileUri,
                        cropRequestCode,
                        storageType,
                        ArrayList(),
                        CroppyTheme(R.color.bottomBarColor)
                    )
                    val intent = Intent(this, CroppyActivity::class.java)
                    val bundle = Bundle().apply {
                        putParcelable("KEY_CROP_REQUEST", cropRequest)
                    }
                    intent.putExtras(bundle)
                    startActivityForResult(intent, cropRequest.requestCode)
                } else {
                    // When imageUri is null, no crop request is built and nothing is started.
                    val cropRequest = imageUri?.let {
                        CropRequest.Auto(
                            it, cropRequestCode, storageType, ArrayList(),
                            CroppyTheme(R.color.bottomBarColor)
                        )
                    }
                    if (cropRequest != null) {
                        val intent = Intent(this, CroppyActivity::class.java)
                        val bundle = Bundle().apply {
                            putParcelable("KEY_CROP_REQUEST", cropRequest)
                        }
                        intent.putExtras(bundle)
                        startActivityForResult(intent, cropRequest.requestCode)
                    }
                }

            }

            ToolType.ERASER -> {
                seekbarLayout!!.visibility = View.VISIBLE
                // brushEraser switches PhotoEditor into erasing before any seek bar movement, so
                // the tool works at the current size at once.
                photoEditor!!.brushEraser()
                // The listener is set again on every ERASER pick. Each movement recomputes opacity
                // and size and re-enters eraser mode, so the new size takes effect straight away.
                eraserSeekBar!!.setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
                    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                        // the seek bar value drives both the opacity (0-255) and the eraser size
                        val opacity = (progress / 100.0 * 255.0).toInt()
                        photoEditor!!.setOpacity(opacity)
                        val size = progress.toFloat()
                        photoEditor!!.setBrushEraserSize(size)
                        photoEditor!!.brushEraser()
                        photoEditor!!.brushSize = size
                    }

                    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float) {
                    }

                    override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar, progress: Int, progressFloat: Float, fromUser: Boolean) {
                    }
                })
                toolLabel!!.setText(R.string.label_eraser_mode)

            }

            ToolType.FILTER -> {
                // FILTER shows the filter container and also slides the list in, which sets
                // filterMode for the back button.
                filterLayout!!.visibility = View.VISIBLE
                toolLabel!!.setText(R.string.label_filter)
                setFilterPanelVisible(true)
                seekbarLayout!!.visibility = View.GONE
            }

            ToolType.EMOJI -> {
                seekbarLayout!!.visibility = View.GONE
                val intent = Intent(this, EmojiActivity::class.java)
                // Emoji and sticker screens return their bitmap through emojiBitmap or
                // stickerBitmap. The result intent is only checked for non-null.
                startActivityForResult(intent, emojiRequestCode)
            }

            ToolType.STICKER -> {
                seekbarLayout!!.visibility = View.GONE
                val intent = Intent(this, StickerActivity::class.java)
                startActivityForResult(intent, stickerRequestCode)
            }

            ToolType.BACKGROUND_REMOVER -> {

                seekbarLayout!!.visibility = View.GONE
                // The remover gets the current imageUri as "photo_path". Its result URI replaces
                // imageUri, so later crop or removal starts from the processed image.
                val intent = Intent(this, BackgraoundRemoverClass::class.java)
                intent.putExtra("conditionFromActivity", "photo editor")
                intent.putExtra("photo_path", imageUri)
                startActivityForResult(intent, backgroundRequestCode)
            }

            else -> {
            }
        }
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(
            "EditImageActivity",
            "onStartViewChangeListener() called with: viewType = [$viewType]"
        )
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(
            "EditImageActivity",
            "onStopViewChangeListener() called with: viewType = [$viewType]"
        )
    }

    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        // The library's own count is copied rather than incremented, so the value stays correct
        // even when one call removes several views.
        addedViewsCount = numberOfAddedViews
        Log.d(
            "EditImageActivity",
            "onAddViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        addedViewsCount = numberOfAddedViews
        Log.d(
            "EditImageActivity",
            "onRemoveViewListener() called with: viewType = [$viewType], numberOfAddedViews = [$numberOfAddedViews]"
        )
    }

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        Log.d("EditImageActivity", "onTouchView() called with: event = [$event]")
    }


    override fun onBackPressed() {
        // Back works in two stages. An open filter list is closed first, and only without one does
        // the exit dialog appear. super.onBackPressed is not called, so leaving happens only
        // through the dialog's confirm button.
        if (filterMode) {
            setFilterPanelVisible(false)
            filterLayout!!.visibility = View.GONE
        } else {
            // The listeners capture this variable, not its first value. Because it is reassigned
            // to the created AlertDialog before show(), both buttons dismiss the dialog that is
            // actually visible.
            var dialog: Dialog = Dialog(this)
            val frame = Rect()
            window.decorView.getWindowVisibleDisplayFrame(frame)
            val mBuilder = AlertDialog.Builder(this, R.style.CustomAlertDialog)
            val mView =
                LayoutInflater.from(this).inflate(R.layout.confirm_back_dialog, null)
            // The factor 1.0 makes the dialog's minimum width the full visible window width.
            val width = (frame.width() * 1.0f).toInt()
            mView.minimumWidth = width
            mBuilder.setView(mView)
            mBuilder.setCancelable(false)
            val tvDialogConfirmBack = mView.findViewById<Button>(R.id.tvDialogBackNow)
            val tvDialogExit = mView.findViewById<Button>(R.id.tvDialogNotNow)
            tvDialogExit.setOnClickListener(
                View.OnClickListener {
                    dialog.dismiss()
                }
            )
            tvDialogConfirmBack.setOnClickListener {
                dialog.dismiss()
                finish()
            }


            dialog = mBuilder.create()
            dialog.show()
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Request 52 expects a Bitmap in the "data" extra. It clears all overlay views before
            // replacing the source.
            if (requestCode == 52) {
                val editor = photoEditor!!
                editor.clearAllViews()
                val photo = data!!.extras!!["data"] as Bitmap?
                photoEditorView!!.source.setImageBitmap(photo)
            } else if (requestCode == 53) {
                try {
                    val filePath: Uri? = data!!.data
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, filePath)
                    photoEditorView!!.source.setImageBitmap(bitmap)
                    // Kept as a bare path, as onCreate keeps "photo_path", for CROP and
                    // BACKGROUND_REMOVER.
                    imageUri = Uri.parse(filePath!!.path)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


            // A multi-pick result starts a fresh EditImageActivity with the first URI as
            // "photo_path". This screen is not finished, so it stays on the back stack.
            if (requestCode == 13) {
                val extras = data!!.extras
                selectedImageUris = extras!!.getParcelableArrayList("image_uris")
                Log.d("Selected_image_back", "onActivityResult: Selected_image_back $selectedImageUris")
                val newIntent = Intent(this, EditImageActivity::class.java)
                newIntent.putExtra("photo_path", selectedImageUris!![0])
                Log.d("Selected_image_back", "onActivityResult: Selected_image_back $selectedImageUris")
                startActivity(newIntent)
            } else if (requestCode == textRequestCode) {
                if (data != null) {
                    // The overlay bitmap comes from the companion field, not from data, and
                    // addImage places it as a movable view on the photo.
                    photoEditor!!.addImage(textBitmap!!)
                    Log.d("TextBitmapForEditBack", "onActivityResult: $textBitmap")
                }
            } else if (requestCode == emojiRequestCode) {
                if (data != null) {
                    photoEditor!!.addImage(emojiBitmap!!)
                    Log.d("TextBitmapForEdit", "onActivityResult: $textBitmap")
                }
            } else if (requestCode == stickerRequestCode) {
                if (data != null) {
                    photoEditor!!.addImage(stickerBitmap!!)
                    Log.d("TextBitmapForEdit", "onActivityResult: $textBitmap")
                }
            } else if (requestCode == backgroundRequestCode) {
                // Glide loads the returned URI into the source view asynchronously. imageUri is
                // updated first, so later tools use the new image.
                val uri = data?.getData();
                imageUri = uri
                photoEditorView!!.source.clearFocus()
                Glide.with(this)
                    .load(uri)
                    .into(photoEditorView!!.source)
            } else if (requestCode == 1050 && data != null) {
                val croppedImageUri = data.getData()
                if (croppedImageUri != null) {
                    val contentResolver = contentResolver
                    try {
                        contentResolver.openInputStream(croppedImageUri)?.use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // Glide shows the cropped URI fit-centred in the source view. The existing overlay
                // views are kept.
                Glide.with(this)
                    .load(croppedImageUri)
                    .fitCenter()
                    .into(photoEditorView!!.source)

            } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // Camera result: the full photo was written to the file from createImageFile, so
                // it is read back by imagePath. Overlays are cleared, and imageUri keeps the bare
                // path for the crop and remover tools.
                try {
                    val editor = photoEditor!!
                    editor.clearAllViews()
                    currentBitmap =
                        MediaStore.Images.Media.getBitmap(this.contentResolver, Uri.parse(imagePath))
                    Log.d("imageBitmap", "onActivityResult: $currentBitmap")
                    photoEditorView!!.source.setImageBitmap(currentBitmap)
                    imageUri = Uri.parse(imagePath!!.removePrefix("file:"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.imgUndo) {
            // step back the last stroke of the drawing view, or remove the last added view
            val before = addedViewsCount
            // For example, with 3 added views, undo removes one and the listener sets the count to
            // 2. Since 2 < 3, redo grows by one. This holds only if the count updates during
            // undo(), before the comparison.
            photoEditor!!.undo()
            // a removed view can be redone; an undone brush stroke stays with the drawing view
            if (addedViewsCount < before) redoViewsCount++
        } else if (id == R.id.imgRedo) {
            // restore the last undone stroke of the drawing view, or re-add the last removed view
            val before = addedViewsCount
            photoEditor!!.redo()
            // Redo of a removed view raises the count again, for example from 2 to 3, which uses
            // up one redo.
            if (addedViewsCount > before) redoViewsCount--
        } else if (id == R.id.imgGallery) {
            ImagePickerConfig().run {
                // Mode 1 with maxCount 1 picks exactly one image. The config is set on
                // ImagePickerActivity as a static before launch, so the picker reads it on start.
                maxCount = 1
                mode = 1
                ImagePickerActivity.config = this}
            val intent = Intent(this@EditImageActivity, ImagePickerActivity::class.java)
            startActivityForResult(intent, 53)
        } else if (id == R.id.imgCamera) {
            val captureImage = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // With no camera app to resolve the intent, the tap does nothing.
            if (captureImage.resolveActivity(packageManager) != null) {
                var photoFile: File? = null
                try {
                    photoFile = createImageFile()
                } catch (ex: IOException) {
                    Log.i("CameraImage", "IOException")
                }
                if (photoFile != null) {
                    val builder = StrictMode.VmPolicy.Builder()
                    StrictMode.setVmPolicy(builder.build())
                    captureImage.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                    startActivityForResult(captureImage, 1)
                }
            }
        } else if (id == R.id.imgSave) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the image is saved through FileSaveHelper. A "collage" origin uses
                // writeCollage, and every other origin uses writeFile with a millisecond-stamped
                // .png name.
                val fromCollage = conditionFromActivity.equals("collage", false)
                if (fromCollage) {
                    val permissionCheck = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    if (permissionCheck || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val saving = getString(R.string.saving)
                        progressDialog = ProgressDialog(this)
                        progressDialog?.setMessage(saving)
                        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        progressDialog?.setCancelable(false)
                        progressDialog?.show()
                        val helper = fileSaveHelper!!
                        // The listener is set before the job is submitted, so it is in place when
                        // the helper reports. A created entry is then filled by writeEditedImage,
                        // and a failure only closes the spinner.
                        helper.resultListener = FileSaveHelper.ResultListener { created, uri ->
                            progressDialog?.dismiss()
                            if (created) {
                                savedImageUri = uri
                                writeEditedImage(uri)
                            }
                        }
                        helper.executor.submit(Runnable { helper.writeCollage() })
                    }
                } else {
                    val filename = System.currentTimeMillis().toString() + ".png"
                    val permissionCheck = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    if (permissionCheck || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val saving = getString(R.string.saving)
                        progressDialog = ProgressDialog(this)
                        progressDialog?.setMessage(saving)
                        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
                        progressDialog?.setCancelable(false)
                        progressDialog?.show()
                        val helper = fileSaveHelper!!
                        helper.resultListener = FileSaveHelper.ResultListener { created, uri ->
                            progressDialog?.dismiss()
                            if (created) {
                                savedImageUri = uri
                                writeEditedImage(uri)
                            }
                        }
                        helper.executor.submit(Runnable { helper.writeFile(filename) })
                    }
                }
            } else {
                val bitmap = ViewSnapshot.captureView(photoEditorView!!)
                try {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        val editor = photoEditor!!
                        // Below API 29, the edited bitmap is inserted into MediaStore, and the
                        // string URI it returns becomes savedImageUri.
                        editor.saveAsBitmap(
                            SaveSettings.Builder().build(),
                            object : OnSaveBitmap {
                                override fun onBitmapReady(saveBitmap: Bitmap) {
                                    currentBitmap = saveBitmap
                                    savedImageUri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, saveBitmap, System.currentTimeMillis().toString(), null))
                                }
                            }
                        )

                    }
                    val savingDialog = ProgressDialog(this)
                    val loading = getString(R.string.saving_image_please_wait)
                    savingDialog.setMessage(loading)
                    savingDialog.setCancelable(false)
                    savingDialog.show()

                    // The preview opens after a fixed 2500 ms with whatever savedImageUri holds at
                    // that moment.
                    Handler().postDelayed(
                        {
                            savingDialog.dismiss()


                            val intent = Intent(this, PhotoPreviewActivity::class.java)
                            intent.putExtra("imageUri", savedImageUri.toString())
                            startActivity(intent)


                        },
                        2500
                    )
                } catch (e: IOException) {
                    Toast.makeText(applicationContext, "Something went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        } else if (id == R.id.imgShare) {
            // Sharing needs a completed save, because only savedImageUri is sent, not the view on
            // screen.
            if (savedImageUri == null) {
                showMessage(getString(R.string.msg_save_image_to_share))
            } else {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                // savedImageUri is the MediaStore entry the save wrote; the grant lets the receiver read it.
                intent.putExtra(Intent.EXTRA_STREAM, savedImageUri)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(intent, getString(R.string.msg_share_image)))
            }
        } else if (id == R.id.iv_back_share_activity) {
            onBackPressed()
        }
    }

    /** Writes the PhotoEditor's bitmap of the edited view into the entry [uri] the save created, then previews it. */
    private fun writeEditedImage(uri: Uri) {
        photoEditor!!.saveAsBitmap(SaveSettings.Builder().build(), object : OnSaveBitmap {
            override fun onBitmapReady(saveBitmap: Bitmap) {
                // PNG is lossless, so the quality value 100 has no effect. openOutputStream
                // returning null would fail at the !!, and the preview starts only after the
                // stream is closed by use.
                contentResolver.openOutputStream(uri)!!.use { saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                startActivity(Intent(this@EditImageActivity, PhotoPreviewActivity::class.java).putExtra("imageUri", uri.toString()))
            }
        })
    }

    override fun onColorSelected(color: Int) {
        val editor = photoEditor!!
        // shapeBuilder is created only by the SHAPE tool, so these callbacks rely on the shapes
        // dialog having been opened from there. Each one changes the shared builder and passes it
        // back to setShape so the next shape drawn uses it.
        val builder = shapeBuilder!!
        builder.withShapeColor(color)
        editor.setShape(builder)
        toolLabel!!.setText(R.string.label_brush)
    }

    override fun onOpacityChanged(opacity: Int) {
        val editor = photoEditor!!
        val builder = shapeBuilder!!
        builder.withShapeOpacity(opacity)
        editor.setShape(builder)
        toolLabel!!.setText(R.string.label_brush)
    }

    override fun onSizeChanged(shapeSize: Int) {
        val editor = photoEditor!!
        val builder = shapeBuilder!!
        builder.withShapeSize(shapeSize.toFloat())
        editor.setShape(builder)
        toolLabel!!.setText(R.string.label_brush)
    }

    override fun onShapeSelected(shape: ShapeType) {
        val editor = photoEditor!!
        val builder = shapeBuilder!!
        builder.withShapeType(shape)
        editor.setShape(builder)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
    }

    companion object {
        /**
         * These static bitmaps carry overlays between activities. onActivityResult reads
         * textBitmap, emojiBitmap and stickerBitmap after the matching screens return.
         */
        var textBitmap: Bitmap? = null
        var stickerBitmap: Bitmap? = null
        var placeholderBitmap: Bitmap? = null
        var emojiBitmap: Bitmap? = null


        private fun showPermissionSettingsDialog(activity: Activity) {
            // The dialog cannot be cancelled. Its only exit is the settings button, which opens
            // this app's details page through a "package:" Uri and then dismisses the dialog.
            val dialog = Dialog(activity, R.style.CustomAlertDialog)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.custom_dialog_permission)

            val btnAllow = dialog.findViewById<TextView>(R.id.btnSettings)

            btnAllow.setOnClickListener {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val pkg = activity.packageName
                val uri = Uri.fromParts("package", pkg, null)
                intent.data = uri
                activity.startActivity(intent)
                dialog.dismiss()
            }

            dialog.show()
        }

        fun loadBitmapFromUri(uri: Uri): Bitmap? {
            // The Uri's string is used directly as a file path by both ExifInterface and
            // decodeFile, so callers pass scheme-less paths such as those made in onCreate.
            val imagePath = uri.toString()
            val exif = ExifInterface(imagePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            var rotation = 0
            // Only the three pure rotations are mapped. Flip and transpose orientations fall
            // through with rotation 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
            }
            val options = BitmapFactory.Options().apply {
                // A sample size of 2 halves each side. For example, a 4000x3000 photo decodes as
                // 2000x1500, a quarter of the pixels, and a 90-degree tag turns it into 1500x2000.
                inSampleSize = 2
            }
            // When the file cannot be decoded, null is returned and no rotation is attempted.
            val bitmap = BitmapFactory.decodeFile(imagePath, options) ?: return null
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        }
    }

    /**
     * Holds the last bitmap loaded from the camera result or produced by the pre-API-29 save.
     */
    var currentBitmap: Bitmap? = null
    var brushWidth: Int = 0


    fun onDoubleTapListner(v: View) {

    }

    object ViewSnapshot {
        fun captureView(view: PhotoEditorView): Bitmap {
            // Uses the measured size, so the view must already have been laid out. A zero width or
            // height makes createBitmap throw IllegalArgumentException.
            val width = view.measuredWidth
            val height = view.measuredHeight
            val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.buildDrawingCache()
            view.isDrawingCacheEnabled = true
            val canvas = Canvas(bitmap)
            val backgroundDrawable = view.background
            // The background is painted first so that view.draw layers the photo and overlays over
            // it. Without a background the canvas stays transparent.
            if (backgroundDrawable != null) {
                backgroundDrawable.draw(canvas)
            } else {
                canvas.drawColor(Color.TRANSPARENT)
            }
            view.draw(canvas)
            return bitmap
        }
    }

}
