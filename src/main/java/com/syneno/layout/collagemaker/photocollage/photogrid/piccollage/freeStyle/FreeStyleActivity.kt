/*
 * Builds a free-form collage on a StickerView, adding picked images, emoji, stickers and styled
 * text as movable stickers, with a separate image view for the background. The tool list calls
 * onToolSelected, which starts a picker screen with its own request code. onActivityResult sends
 * each result to its branch by that code, loads the drawable through Glide and adds it to the
 * canvas or sets it as the background. Each onResume calls requestPermissions, which asks for
 * permissions only while canRequestPermissions is set; when the caller is "MirrorActivity", the
 * photo it passed in is placed on the canvas once the permissions are granted. Saving hands the
 * canvas to the view model and opens the share screen when a URI is posted.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FontColorTextForStickerModuleActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.ShareActivity
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xw.repo.BubbleSeekBar
import ui.click.ActionClickListener
import app.callback.SwitchCallback
import ads.AdManager
import helpers.DismissDialogListener
import com.xiaopo.flying.sticker.DeleteIconEvent
import app.imagepicker.ImagePickerConfig
import app.album.MainViewModel
import network.NetworkUtils
import tools.ToolType
import tools.ToolAdapter
import kotlin.jvm.internal.Ref
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Arrays

class FreeStyleActivity : AppCompatActivity(), ToolAdapter.OnToolSelectedListener {
    private val bundle = Bundle()
    private var toolsRecyclerView: androidx.recyclerview.widget.RecyclerView? = null
    /**
     * Assigned in onCreate and used with !! from then on, so any use before onCreate has run
     * throws.
     */
    private var stickerView: StickerView? = null
    /**
     * Request codes for startActivityForResult; onActivityResult tells the results apart only by
     * these values, so each must differ from the others and from requestImagePicker.
     */
    private val requestTextSticker = 9999
    private val requestEmojiSticker = 998877
    private val requestStickerPick = 995511
    private val requestBackground = 995521
    /**
     * Holds only the latest text sticker; each new text result replaces it, and earlier ones stay
     * reachable only through the StickerView.
     */
    private var textSticker: TextSticker? = null

    /**
     * Registered in onCreate, since the Activity Result API requires registration before the
     * activity reaches STARTED.
     */
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * onActivityResultReceived acts only while this is true and clears it, so one return from
     * settings triggers one new request.
     */
    var settingsOpened = false


    private val requestImagePicker = 88888

    private var adContainer: FrameLayout? = null
    private var shimmerContainer: ShimmerFrameLayout? = null
    private var seekbarLayout: ConstraintLayout? = null
    /**
     * Guards requestPermissions: it is cleared when a request starts, so later onResume calls ask
     * nothing; only onActivityResultReceived sets it back.
     */
    private var canRequestPermissions = true

    companion object {
        /**
         * Fallback for getIntExtra when an extra is missing, used for colours and drawable
         * resource ids alike.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * Koin-supplied view model that turns the canvas into a bitmap and posts the resulting image
     * URI through LiveData.
     */
    private val viewModel: MainViewModel by viewModel()


    /**
     * Read from the "conditionFromActivity" extra in onCreate; the value "MirrorActivity" makes a
     * granted permission request load the passed photo.
     */
    var fromActivity: String? = null

    /**
     * Filled from the "photo_path" parcelable extra only after every requested permission is
     * granted.
     */
    private var photoUri: Uri? = null
    private var imageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_practice)

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor set next to take
        // effect.
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(R.color.status_bar_color)
        }
        // The adapter reports taps on the free-style tools back to this activity through
        // onToolSelected.
        val toolAdapter = ToolAdapter(this, this, ToolAdapter.freeStyleTools)
        FirebaseAnalytics.getInstance(this)
        stickerView = findViewById(R.id.sticker_view)
        toolsRecyclerView = findViewById(R.id.rvConstraintTools)
        adContainer = findViewById(R.id.adholder)
        shimmerContainer = findViewById(R.id.shimmer_view_container)
        // The banner is loaded only with a network; without one the banner row is set to GONE so
        // it takes no space in the layout.
        if (NetworkUtils.isNetworkAvailable(this)) {
            AdManager.loadBanner(this, adContainer!!, shimmerContainer!!, findViewById(R.id.linearLayoutbanner))
        }else{
            findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility =  View.GONE
        }



        // Registered here, during onCreate, so the launcher is ready before the activity starts.
        settingsLauncher =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SwitchCallback(this, 27))


        seekbarLayout = findViewById(R.id.seekbarLayoutHideShowSticker)
        val  eraserSeekBar = findViewById<BubbleSeekBar>(R.id.seekbarEraserSticker)


        // Corner icons for the selected sticker; touching one runs its attached event, which
        // deletes the sticker or rotates and zooms it.
        var  drawableDelete = ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp)
        val deleteIcon = BitmapStickerIcon(drawableDelete, 0)
        deleteIcon.setIconEvent(DeleteIconEvent())

        var  drawableRotate = ContextCompat.getDrawable(this, R.drawable.sticker_ic_rotate_white_18dp)
        val rotateIcon = BitmapStickerIcon(drawableRotate, 3)
        rotateIcon.setIconEvent(com.xiaopo.flying.sticker.ZoomIconEvent())

        val flipDrawable = ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp)
        BitmapStickerIcon(flipDrawable, 1)

        // Only the delete and rotate icons are handed to the view.
        val icons = Arrays.asList(deleteIcon, rotateIcon)
        stickerView!!.setIcons(icons)
        stickerView!!.setBackgroundColor(Color.WHITE)
        stickerView!!.setLocked(false)
        stickerView!!.setConstrained(true)





        // Read in onCreate, before the first onResume, so requestPermissions already sees the
        // caller tag.
        fromActivity = intent.getStringExtra("conditionFromActivity")

        // Horizontal, non-reversed layout for the tool strip.
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        toolsRecyclerView?.layoutManager = layoutManager
        toolsRecyclerView?.adapter = toolAdapter
        findViewById<View>(R.id.imgCloseFreeStyle).setOnClickListener(com.applovin.mediation.nativeAds.SharedClickListener(this, 19))

        findViewById<View>(R.id.saveImageSticker).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                // Rendering starts before the observers are attached; LiveData hands its current
                // value to an observer when it attaches, so a URI posted early still reaches the
                // share step.
                viewModel.createBitmapFromView(stickerView!!)

                viewModel.bitmapLiveData.observe(this@FreeStyleActivity, Observer { bitmap ->
                })

                // Observe the URI LiveData
                viewModel.imageUriLiveData.observe(this@FreeStyleActivity, Observer { imageUri ->
                    // A save that failed posts null and opens no share screen.
                    if (imageUri == null) return@Observer
                    // The share screen gets the image URI as a string under "fileName", together
                    // with the "FREESTYLE" tag.
                    val intent = Intent(this@FreeStyleActivity, ShareActivity::class.java)
                    intent.putExtra("conditionFromActivity", "FREESTYLE")
                    intent.putExtra("fileName", imageUri.toString())
                    startActivity(intent)
                })
            }

        })


    }

    /**
     * Not cancelable, so the user must use the settings button, whose listener receives both the
     * activity and the dialog.
     */
    fun showPermissionSettingsDialog(activity: FreeStyleActivity) {
        val dialog = Dialog(activity, R.style.CustomAlertDialog)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.custom_dialog_permission)

        val settingsButton = dialog.findViewById<TextView>(R.id.btnSettings)

        settingsButton.setOnClickListener(ActionClickListener(10,activity,dialog))
        dialog.show()
    }

    /**
     * Asks for camera and image-read permissions through Dexter. The OS version picks the
     * permission set, and the grant result may load the caller's photo onto the canvas.
     */
    fun requestPermissions() {
        if (canRequestPermissions) {
            val activity = this

            // Android 13 and later use READ_MEDIA_IMAGES; older versions ask for READ and
            // WRITE_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Cleared before the check starts, because the system permission dialog pauses and
                // resumes the activity; onResume then calls in again and must not start a second
                // request.
                canRequestPermissions = false

                Dexter.withContext(activity)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                    .withListener(
                        object : MultiplePermissionsListener {
                            override fun onPermissionRationaleShouldBeShown(
                                permissionRequests: MutableList<PermissionRequest>,
                                permissionToken: PermissionToken
                            ) {
                                // Continues straight to the system dialog without showing any
                                // rationale of its own.
                                permissionToken.continuePermissionRequest()
                            }

                            override fun onPermissionsChecked(reports: MultiplePermissionsReport) {
                                // Only a full grant loads the photo; if any permission is refused,
                                // nothing is added.
                                if (reports.areAllPermissionsGranted() == true) {
                                    if (fromActivity == "MirrorActivity") {

                                        photoUri = intent.getParcelableExtra("photo_path")

                                        Log.d("Selected_image_back", "Selected_image_Forward: " + photoUri);

                                        // disallowHardwareConfig keeps the bitmap in software
                                        // memory, so the canvas can still be drawn into a software
                                        // bitmap when it is saved; PNG encoding keeps transparency
                                        // in Glide's cache.
                                        Glide.with(this@FreeStyleActivity).load(photoUri.toString())
                                            .apply(RequestOptions().disallowHardwareConfig().encodeFormat(Bitmap.CompressFormat.PNG))
                                            .into(object : SimpleTarget<Drawable>() {
                                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                    // Safe-called because the Glide callback arrives
                                                    // asynchronously, after the load finishes.
                                                    stickerView?.let {
                                                        it.addSticker(
                                                            DrawableSticker(
                                                                resource,
                                                            )
                                                        )
                                                    }
                                                }
                                            })
                                    }

                                }

                                // Handle permanently denied permissions
                                if (reports.isAnyPermissionPermanentlyDenied == true) {
                                    // Checked apart from the grant branch: once the system will no
                                    // longer ask, the dialog sends the user to app settings.
                                    showPermissionSettingsDialog(activity)

                                }
                            }
                        }
                    )
                    .withErrorListener {
                    }
                    .onSameThread()
                    .check()

            } else {
                // Cleared before the async check for the same reason as on the newer-API path.
                canRequestPermissions = false

                Dexter.withContext(activity)
                    .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(
                        object : MultiplePermissionsListener {
                            override fun onPermissionRationaleShouldBeShown(
                                permissionRequests: MutableList<PermissionRequest>,
                                permissionToken: PermissionToken
                            ) {
                                permissionToken.continuePermissionRequest()
                            }

                            override fun onPermissionsChecked(reports: MultiplePermissionsReport) {
                                // Process the permission report and handle the results.
                                // If all necessary permissions are granted, perform actions.
                                if (reports.areAllPermissionsGranted() == true) {
                                    if (fromActivity == "MirrorActivity") {

                                        // Same caller-photo handling as the Android 13 path, using
                                        // the older storage permissions.
                                        photoUri = intent.getParcelableExtra("photo_path")

                                        Log.d("Selected_image_back", "Selected_image_Forward: " + photoUri);

                                        Glide.with(this@FreeStyleActivity).load(photoUri.toString())
                                            .apply(RequestOptions().disallowHardwareConfig().encodeFormat(Bitmap.CompressFormat.PNG))
                                            .into(object : SimpleTarget<Drawable>() {
                                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                                    stickerView?.let {
                                                        it.addSticker(
                                                            DrawableSticker(
                                                                resource,
                                                            )
                                                        )
                                                    }
                                                }
                                            })
                                    }

                                }




                                // Handle permanently denied permissions
                                if (reports.isAnyPermissionPermanentlyDenied == true) {
                                    // As on the other path, a permanent denial shows the settings
                                    // dialog, even when the other permissions were granted.
                                    showPermissionSettingsDialog(activity)

                                }
                            }
                        }
                    )
                    .withErrorListener {
                    }
                    .onSameThread()
                    .check()
            }


        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, but the canRequestPermissions guard means only the first call, or
        // the first after a return from settings, asks again.
        requestPermissions()

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back shows a confirmation dialog instead of leaving; super is not called, so the screen
     * stays open unless a dialog button acts.
     */
    override fun onBackPressed() {
        val rectangle = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        // The listeners receive this holder, not the dialog; element is swapped for the built
        // AlertDialog before show, so the holder ends up pointing at the dialog on screen.
        val dialog = Ref.ObjectRef<Dialog>()
        dialog.element = Dialog(this@FreeStyleActivity)
        val builder = AlertDialog.Builder(this@FreeStyleActivity, R.style.CustomAlertDialog)
        val viewInflated: View =
            LayoutInflater.from(this@FreeStyleActivity).inflate(R.layout.confirm_back_dialog, null)
        // The factor 1.0 makes the dialog as wide as the visible frame, e.g. a 1080 px frame gives
        // a minimumWidth of 1080.
        val dialogWidth = (rectangle.width() * 1.0f).toInt()
        viewInflated.minimumWidth = dialogWidth
        builder.setView(viewInflated)
        // Not cancelable, so touching outside or pressing back does not close it; only the two
        // buttons do.
        builder.setCancelable(false)
        val btnBackNow: Button = viewInflated.findViewById(R.id.tvDialogBackNow)
        viewInflated.findViewById<Button>(R.id.tvDialogNotNow)
            .setOnClickListener(DismissDialogListener(4, dialog))
        btnBackNow.setOnClickListener(ActionClickListener(9,dialog,this))
        dialog.element = builder.create()
        dialog.element.show()
    }

    /**
     * Sends each tool tap to its screen. Picker tools start activities whose request code decides
     * the branch in onActivityResult; the image, emoji and sticker tools hide the eraser seekbar
     * panel first.
     */
    override fun onToolSelected(toolType: ToolType) {
        when (toolType) {
            ToolType.FONT -> {
                val intent =
                    Intent(this@FreeStyleActivity, FontColorTextForStickerModuleActivity::class.java)

                // requestTextSticker routes the result to the text branch, which reads the colour,
                // text and typeface extras.
                startActivityForResult(intent, requestTextSticker)
            }


            ToolType.IMAGE ->
            {
                seekbarLayout!!.visibility = View.GONE
                // The picker takes its settings from a shared static field, not the intent, so the
                // config must be set before the activity starts.
                val configs = ImagePickerConfig()
                // maxCount = 1 keeps the picker to a single image.
                configs.mode = 1
                configs.maxCount = 1
                ImagePickerActivity.config = configs
                val intent = Intent(this@FreeStyleActivity, ImagePickerActivity::class.java)
                // "StickerClick" tells the picker which screen opened it.
                intent.putExtra("FromActivity", "StickerClick")
                startActivityForResult(intent, requestImagePicker)
            }

            ToolType.EMOJI -> {
                seekbarLayout!!.visibility = View.GONE
                val intent = Intent(this@FreeStyleActivity, StickerPracticeEmojiActivity::class.java)

                // The emoji screen returns a drawable resource id under "emojiSticker".
                startActivityForResult(intent, requestEmojiSticker)
            }
            ToolType.STICKER -> {
                seekbarLayout!!.visibility = View.GONE
                val intent = Intent(this@FreeStyleActivity, StickerPracticeStickerActivity::class.java)

                // The sticker screen returns a drawable resource id under "stickerSend".
                startActivityForResult(intent, requestStickerPick)


            }
            ToolType.BACKGROUND -> {
                val intent = Intent(this@FreeStyleActivity, BackgroundColorsActivity::class.java)

                // The background screen returns a drawable resource id under "backgroundImage".
                startActivityForResult(intent, requestBackground)


            }
            ToolType.ERASER -> {
                throw NullPointerException()
            }

            ToolType.ERASER_BRUSH -> {
                throw NullPointerException()
            }

            ToolType.UNDO_REDO -> {

            }
            ToolType.STUCKER_FILTER -> {

            }

            ToolType.TEXT_ALIGNMENT -> {

            }

            else -> {
            }
        }
    }

    /** Back from the app settings opened by the permission dialog: ask for the permissions again. */
    fun onActivityResultReceived() {
        // Runs the permission request again only when settingsOpened was set, clearing the flag so
        // one return causes one request.
        if (settingsOpened) {
            settingsOpened = false
            // Resets the guard so requestPermissions does not skip the check.
            canRequestPermissions = true
            requestPermissions()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

       // Cancelled or failed results are ignored; each branch below also checks its own request
       // code, so only one of them runs.
       if (resultCode == RESULT_OK)
       {
           if (requestCode == requestImagePicker)
           {
               val data = data!!
               // The picker returns the chosen file's path under "photo_path_replace"; Glide loads
               // it and it is added as a new sticker.
               val stickerPath= data.getStringExtra("photo_path_replace")
               Log.d("stickerImages", "onActivityResult: Sticker Images $stickerPath")
               Glide.with(this).load(stickerPath).apply(RequestOptions().disallowHardwareConfig().encodeFormat(
                   Bitmap.CompressFormat.PNG)).into(object:
                   SimpleTarget<Drawable>() {
                   override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

                       stickerView!!.addSticker(
                           DrawableSticker(
                               resource,
                           )
                       )

                   }

               })

           }
           //text sticker
           if (requestCode == requestTextSticker && resultCode == RESULT_OK && data != null) {
               // Missing extras fall back to defaults: colour 0, shadow values 0.0, and null for
               // the text and typeface strings.
               val textColor = data.getIntExtra("textColor", DEFAULT_ZERO)
               val textOriginal = data.getStringExtra("textOriginal")
               Log.d("textintoSticker", "onActivityResult: $textOriginal")
               val textTypeface = data.getStringExtra("textTypeFace")
               Log.d("textTypeface", "onActivityResult: $textTypeface")
               val shadowColor = data.getIntExtra("textShadowColor", DEFAULT_ZERO)
               val shadowDx = data.getFloatExtra("textShadowDx", 0.0f)
               val shadowDy = data.getFloatExtra("textShadowDy", 0.0f)
               val shadowRadius = data.getFloatExtra("textShadowRadius", 0.0f)


               // Typeface.createFromAsset throws for a missing or unreadable font path; the catch
               // turns any failure into a toast, and no sticker is added.
               try {
                   // The sticker is created with its text first; font, colour and alignment are
                   // then applied to the same object.
                   textSticker = TextSticker(this).apply {
                       setText(textOriginal)
                   }
                   val typeFace = Typeface.createFromAsset(assets, textTypeface)
                   textSticker!!.setTypeface(typeFace)
                   textSticker!!.setTextColor(textColor)
                   textSticker!!.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                   // Runs after the typeface and colour are set, so the fitted size matches the
                   // chosen font before the sticker is added.
                   textSticker!!.resizeText()
                   stickerView!!.addSticker(textSticker!!)
               } catch (e: Exception) {
                   Toast.makeText(
                       applicationContext,"Failed To Draw TextSticker,Please try again", Toast.LENGTH_SHORT).show()
               }

           }
           //Emoji Sticker
           if (requestCode == requestEmojiSticker && data != null) {
               // Glide treats an Int argument as a drawable resource id, so the emoji id is loaded
               // straight from resources.
               val emojiId = data.getIntExtra("emojiSticker", DEFAULT_ZERO)
               Glide.with(this).load(emojiId).apply(RequestOptions().disallowHardwareConfig().encodeFormat(Bitmap.CompressFormat.PNG)).into(object : SimpleTarget<Drawable>() {
                   override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                       stickerView!!.addSticker(
                           DrawableSticker(
                               resource,
                           )
                       )
                   }

               })
               Log.d("textSticker", "onActivityResult: $emojiId")
           }
           //Big Sticker
           if (requestCode == requestStickerPick && data != null) {
               // Loaded like an emoji, as a resource id, and added as a separate sticker.
               val stickerId= data.getIntExtra("stickerSend", DEFAULT_ZERO)
               Log.d("TextBitmapForEdit", "onActivityResult: $stickerId")

               Glide.with(this).load(stickerId).apply(RequestOptions().disallowHardwareConfig().encodeFormat(Bitmap.CompressFormat.PNG)).into(object : SimpleTarget<Drawable>() {
                   override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                       stickerView!!.addSticker(
                           DrawableSticker(
                               resource,
                           )
                       )
                   }

               })
           }

           //Background
           if (requestCode == requestBackground && data != null) {
               // The background goes to imageViewsetbg's background, not into the StickerView, and
               // replaces any earlier background.
               val backgroundId= data.getIntExtra("backgroundImage", DEFAULT_ZERO)
               Log.d("TextBitmapForEdit", "onActivityResult: $backgroundId")

               Glide.with(this).load(backgroundId).apply(RequestOptions().disallowHardwareConfig().encodeFormat(Bitmap.CompressFormat.PNG)).into(object : SimpleTarget<Drawable>() {
                   override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                       findViewById<View>(R.id.imageViewsetbg).background = resource
                   }

               })
           }
       }
    }

}
