/*
 * Builds the home screen. onCreate inflates the layout, creates analytics, camera preferences and
 * an AdManager, and loads native ads for the main screen and the exit sheet. It then wires each
 * button and drawer item to a MainActivityClickListener keyed by an integer code. The public
 * fields are shared state for the action classes, which take this activity and read them with !!,
 * so onCreate must finish before any of them runs. onActivityResult raises a flag that onResume
 * consumes to decide whether BaseCollageActivity's pending items and paths are cleared.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import ads.AdManager
import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage.BaseCollageActivity
import helpers.AppHelper
import app.listeners.BaseActivity
import app.listeners.MainActivityClickListener
import network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.album.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("unused")
class MainActivity : BaseActivity() {
    var drawerLayout: DrawerLayout? = null
    /**
     * Assigned in onCreate; showing it before then throws UninitializedPropertyAccessException.
     */
    lateinit var dialogExit: BottomSheetDialog

    private var lastClickTime: Long = 0
    /**
     * The test is strictly greater, so a gap of exactly 600 ms is rejected.
     */
    private val clickInterval: Long = 600 // 600 milliseconds
    /**
     * Debounces taps: every call stamps lastClickTime, even a rejected one, so a burst of taps
     * keeps the gate shut. With taps at 1000, 1400 and 2100 ms uptime the elapsed times are 1000,
     * 400 and 700, giving true, false, true. The first call compares against 0, so it passes once
     * uptime exceeds 600 ms.
     */
    fun canProceed(): Boolean {
        val currentTime = SystemClock.uptimeMillis()
        val elapsedTime = currentTime - lastClickTime
        lastClickTime = currentTime
        return elapsedTime > clickInterval
    }

    private val viewModel: MainViewModel by viewModel()
    /**
     * Set by onActivityResult and read in onResume, where it controls clearing the pending collage
     * lists.
     */
    private var activityResultReceived = false
    private var pendingIntent: Intent? = null
    var adManager: AdManager? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * One Bundle reused for every logged event; putString only adds or overwrites keys, so earlier
     * keys such as "album_open" still ride along with later events.
     */
    val eventBundle = Bundle()
    /**
     * Opened as the "cameraOnOff" file in onCreate; the launch actions write the boolean
     * "cameraOnOff" as true, and their ?. calls skip that write while this is null.
     */
    var cameraPrefs: SharedPreferences? = null
    var albumIntent: Intent? = null

    companion object {
        /** Set when the collage picker opens from Home; it lifts the photo cap from 3 to 10. */
        @JvmField
        var isPickerOpen: Boolean = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Log.d("lifecycle", "onActivityResult")
        // Any result, whatever its request or result code, raises the flag.
        activityResultReceived = true
    }

    /**
     * drawerLayout is assigned in onCreate, so the !! holds after creation. An open drawer is
     * closed; otherwise the exit sheet shows.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            dialogExit.show()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity", "WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_new)
        val window: Window = getWindow()

        // draw the status bar background:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // statusBarColor only takes effect with the system-bar-background flag set just above.
        window.statusBarColor = resources.getColor(R.color.status_bar_color)

        // Created before any listener is wired, so the actions' firebaseAnalytics!! holds once
        // onCreate has run.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraPrefs = getSharedPreferences("cameraOnOff", MODE_PRIVATE)

        adManager = AdManager()

        window.setBackgroundDrawable(null)
        // Dispatchers.Main posts this block to the main looper, so it runs after onCreate returns,
        // when the content view and adManager already exist.
        GlobalScope.launch(Dispatchers.Main) {

                val adsPreferences: SharedPreferences =
                    getSharedPreferences("adsPreference", MODE_PRIVATE)
                val adsEditor: SharedPreferences.Editor = adsPreferences.edit()
                // The default of true means a missing "isNativeDefault" key still loads the native
                // ad; only a stored false hides mainScreenImageLayout instead.
                if (adsPreferences.getBoolean("isNativeDefault", true)) {
                    val nativeAd = findViewById<FrameLayout>(R.id.native_ad)
                    val imageMainScreen = findViewById<ImageView>(R.id.imageMainScreen)
                    val mainScreenImageLayout = findViewById<ConstraintLayout>(R.id.mainScreenImageLayout)
                    adManager!!.loadNativeAd(
                        this@MainActivity, nativeAd,
                        imageMainScreen,
                        getString(R.string.native_default)
                    )
                } else {
                    findViewById<ConstraintLayout>(R.id.mainScreenImageLayout).visibility =
                        View.GONE
                }
            }

        // Built once here and reused by every onBackPressed call.
        dialogExit = BottomSheetDialog(this)
        dialogExit.setContentView(R.layout.exit_bottom_sheet_layout)
        // Dialog lookups return nullable views, so the tap button's listener is skipped if the id
        // is absent from the sheet layout.
        val tapBtn = dialogExit.findViewById<TextView>(R.id.btn_tap_again)
        val adFrame = dialogExit.findViewById<FrameLayout>(R.id.exit_ad_frame)
        val imageView : ImageView? = dialogExit.findViewById(R.id.imageView)
        val clAds : ConstraintLayout? = dialogExit.findViewById(R.id.clAds)

        // The exit ad loads only when the network is up and "isNativeExit" is not stored as false;
        // otherwise the ad frame is left as inflated.
        if (NetworkUtils.isNetworkAvailable(this)){
            val adsPreferences: SharedPreferences =
                getSharedPreferences("adsPreference", MODE_PRIVATE)
            val adsEditor: SharedPreferences.Editor = adsPreferences.edit()
            if (adsPreferences.getBoolean("isNativeExit", true)) {
                adManager!!.loadNativeAd(this, adFrame, imageView,
                    getString(R.string.native_id_exit)
                )
            }
        }


        // Across this method the listener codes 0 through 16 are each given to exactly one view.
        tapBtn?.setOnClickListener(MainActivityClickListener(this, 16))

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)

        val mainScreenImage = findViewById<ImageView>(R.id.imageMainScreen)
        val mainLayout = findViewById<ConstraintLayout>(R.id.mainLayout)

        findViewById<View>(R.id.drawer_menu).setOnClickListener(MainActivityClickListener(this, 0))
        findViewById<ImageView>(R.id.btnPro).setOnClickListener(MainActivityClickListener(this, 7))

        // A null tint list lets the drawer icons draw in their own colors instead of a shared
        // tint.
        navigationView.itemIconTintList = null

        findViewById<LinearLayout>(R.id.more_apps).setOnClickListener(MainActivityClickListener(this, 8))

        findViewById<LinearLayout>(R.id.share_app).setOnClickListener(MainActivityClickListener(this, 9))

        findViewById<LinearLayout>(R.id.btnChangeLanguage).setOnClickListener(MainActivityClickListener(this, 10))

        findViewById<LinearLayout>(R.id.rate_app).setOnClickListener(MainActivityClickListener(this, 11))

        findViewById<LinearLayout>(R.id.policy).setOnClickListener(MainActivityClickListener(this, 12))
        findViewById<ImageView>(R.id.BackImageBtnDrawer).setOnClickListener(MainActivityClickListener(this, 13))

        val toggle = ActionBarDrawerToggle(this, drawerLayout, findViewById<Toolbar>(R.id.toolbar), R.string.drawer_open, R.string.drawer_close)

        // white drawer toggle icon
        val color: Int = Color.WHITE

        val drawable = toggle.drawerArrowDrawable

        val paint: Paint = drawable.paint

        // The paint is touched only when its color differs, and invalidateSelf then redraws the
        // toggle icon in white.
        if (color != paint.color) {
            paint.color = color
            drawable.invalidateSelf()
        }

        // Registering the toggle as a drawer listener lets its arrow icon follow the drawer's open
        // and close state.
        drawerLayout!!.addDrawerListener(toggle)

        // Selection is what starts scrolling on a TextView whose layout uses marquee ellipsizing.
        findViewById<TextView>(R.id.mirror).isSelected = true
        findViewById<TextView>(R.id.editiro).isSelected = true
        findViewById<TextView>(R.id.collage).isSelected = true
        findViewById<TextView>(R.id.style).isSelected = true
        findViewById<TextView>(R.id.bgremover).isSelected = true
        findViewById<TextView>(R.id.album).isSelected = true
        
        findViewById<View>(R.id.bgremoverlayoutbtn).setOnClickListener(MainActivityClickListener(this, 14))

        findViewById<View>(R.id.photocollagemakerlayoutbtn).setOnClickListener(MainActivityClickListener(this, 15))

        findViewById<View>(R.id.freestylelayoutBtn).setOnClickListener(MainActivityClickListener(this, 1))

        findViewById<View>(R.id.mirrorLayoutBtn).setOnClickListener(MainActivityClickListener(this, 2))
        findViewById<View>(R.id.albumlayoutbtn).setOnClickListener(MainActivityClickListener(this, 3))

        // Observed with this activity as lifecycle owner; a false value does nothing, while true
        // logs "exit_sheet" through the shared bundle and finishes the activity.
        viewModel.isLoading.observe(this) { onExit ->
            if (onExit) {
                eventBundle.putString("exitapp","exitapp")
                firebaseAnalytics!!.logEvent("exit_sheet", eventBundle)
                finish()
            }
        }



        findViewById<View>(R.id.photoeditorlayoutbtn).setOnClickListener(MainActivityClickListener(this, 4))
        findViewById<View>(R.id.moreAppsbtn).setOnClickListener(MainActivityClickListener(this, 5))
        findViewById<View>(R.id.ic_exitBtn).setOnClickListener(MainActivityClickListener(this, 6))

    }

    override fun onResume() {
        super.onResume()
        // Three cases. A result that arrived with an ad resume only clears resumeFromAd and leaves
        // activityResultReceived true, so the next plain resume does the clearing. A result
        // without an ad resume resets the flag and empties BaseCollageActivity.pendingItems and
        // pendingPaths. With no result, nothing changes. For example, a result followed by an ad:
        // the first onResume clears resumeFromAd, the second clears the lists.
        if (AppHelper.resumeFromAd && activityResultReceived) {
            AppHelper.resumeFromAd = false
        } else if(!AppHelper.resumeFromAd && activityResultReceived) {
            activityResultReceived = false
            BaseCollageActivity.pendingItems.clear()
            BaseCollageActivity.pendingPaths.clear()
        }
        Log.d("lifecycle", "onResume")
        Log.e("isBottomShowingresure", "onResumefalse")
    }

    override fun onPause() {
        super.onPause()
        Log.d("lifecycle", "onPause")
        Log.e("isBottomShowingpause", "onPausefalse")
        Log.e("isBottomShowingpause", "onPausefalse")
        Log.e("isBottomShowingpause", "onPausefalse")
        Log.e("isBottomShowingpause", "onPausefalse")
    }


    override fun onStop() {
        super.onStop()
        Log.d("lifecycle", "onStop")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
