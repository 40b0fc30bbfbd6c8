/*
 * Shows an image that was saved earlier, loaded from the file path in the "imageFilePath" intent
 * extra. It loads a native ad when the "isNativeDefault" preference allows it, and wires up the
 * album, home, up and back actions. Every click handler here reads and writes the one timestamp in
 * ClickThrottle.lastClickTime, so an accepted tap in any of them blocks the others for 1000 ms.
 * onCreate must run before onBackPressed, because it creates backDialog, the dialog that back
 * shows.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.collage

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import ads.AdManager
import app.listeners.BaseActivity
import app.sticker.SaveShareClickHandler
import app.sticker.ActionDispatcher
import app.sticker.DismissClickListener
import app.sticker.MainNavigationClickListener
import utils.ClickThrottle
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import photo.imageloader.PreferencesHolder
import java.io.File

class SaveAndShareActivity : BaseActivity() {
    private lateinit var myAlbumText: TextView
    /**
     * Assigned only in onCreate, and assigned twice there. onBackPressed calls show() on whatever
     * value it holds at that moment.
     */
    lateinit var backDialog: Dialog
    private lateinit var homeButton: ImageView
    private lateinit var savedImageView: ImageView

    private var actionBar: ActionBar? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_save_and_share)
        PreferencesHolder(this)
        PreferencesHolder.preferences.getBoolean(
            "adPlacementInfo",
            false
        )
        savedImageView = findViewById(R.id.ivImageSaved)
        val moreOption: ImageView = findViewById(R.id.ivMore)
        val facebook: ImageView = findViewById(R.id.ivFacebook)
        val messenger: ImageView = findViewById(R.id.ivMessenger)
        val twitter: ImageView = findViewById(R.id.ivTwitter)
        val whatsApp: ImageView = findViewById(R.id.ivWhatsApp)
        val email: ImageView = findViewById(R.id.ivEmail)
        val instagram: ImageView = findViewById(R.id.ivInstagram)
        val shareImage: TextView = findViewById(R.id.tvShareImage)
        myAlbumText = findViewById(R.id.tvMyAlbum)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        actionBar = getSupportActionBar()
        homeButton = toolbar.findViewById(R.id.tb_home)
        actionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle("Save & Share")
        }
        PreferencesHolder(this)
        PreferencesHolder.preferences.getBoolean(
            "adPlacementInfo",
            false
        )
        // The "adsPreference" file decides between loading the native ad and hiding the ad image
        // layout.
        val adsPreference = this.getSharedPreferences("adsPreference", Context.MODE_PRIVATE)
        adsPreference!!.edit()

        // The default is true, so the native ad loads unless "isNativeDefault" has been stored as
        // false.
        if (adsPreference.getBoolean("isNativeDefault", true)) {
            val adManager = AdManager()
            val adContainer = this.findViewById<FrameLayout>(R.id.native_ad)
            val imgMainScreen = this.findViewById<ImageView>(R.id.imageMainScreen)
            val mainScreenImageLayout = this.findViewById<ConstraintLayout>(R.id.mainScreenImageLayout)
            adManager.loadNativeAd(
                this,
                adContainer,
                imgMainScreen,
                this.getString(R.string.native_default)
            )
        } else {
            findViewById<View>(R.id.mainScreenImageLayout).visibility = View.GONE
        }
        // A missing "imageFilePath" extra makes the !! below throw, so any caller must supply it.
        val savedImagePath = intent.getStringExtra("imageFilePath")
        intent.getStringExtra("fromEditor")
        val file = File(savedImagePath!!)
        Log.i("imagePath", "The image path : $savedImagePath")
        savedImageView.setImageURI(Uri.fromFile(file))
        val viewPort = Rect()
        // viewPort receives the visible part of the window, which excludes system bars; its width
        // sizes the dialog below.
        window.decorView.getWindowVisibleDisplayFrame(viewPort)
        backDialog = Dialog(this)
        val dialogBuilder: AlertDialog.Builder =
            AlertDialog.Builder(this, R.style.CustomAlertDialog)
        val dialogView =
            LayoutInflater.from(this)
                .inflate(R.layout.confirm_back_dialog, null)
        // The dialog is at least as wide as the window's visible frame.
        dialogView.minimumWidth = (viewPort.width() * 1f).toInt()
        dialogBuilder.setView(dialogView)
        // With cancelable false, neither the back key nor an outside tap closes the dialog, so
        // only its two buttons can dismiss it.
        dialogBuilder.setCancelable(false)
        val backNowButton = dialogView.findViewById<Button>(R.id.tvDialogBackNow)
        val notNowButton = dialogView.findViewById<Button>(R.id.tvDialogNotNow)
        notNowButton.setOnClickListener(DismissClickListener(this))
        backNowButton.setOnClickListener(MainNavigationClickListener(this))
        // This replaces the plain Dialog created earlier with the one built from the inflated
        // layout. onBackPressed shows it.
        backDialog = dialogBuilder.create()
        // The album tap requests permissions only when at least 1000 ms have passed since the last
        // throttled click.
        myAlbumText.setOnClickListener(object : SaveShareClickHandler(this@SaveAndShareActivity) {
            override fun onClick(view: View?) {
                // Ignore taps within a second of the previous accepted one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis
                    // On API 33 (TIRAMISU) and later, READ_MEDIA_IMAGES is requested instead of
                    // the two external storage permissions. The callback's second argument is 0 on
                    // this path and 1 on the older one.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,

                                android.Manifest.permission.READ_MEDIA_IMAGES
                            ),
                            ActionDispatcher(this, 0)
                        )
                    } else {
                        permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            ActionDispatcher(this, 1)
                        )

                    }
                }
            }
        })

        // The toolbar's home image gets a listener that only updates the shared timestamp, so
        // tapping it delays the other handlers here but navigates nowhere.
        homeButton.setOnClickListener(ClickDebounceListener())

    }

    /**
     * This does not call super, so back never simply pops this screen. It shows the back
     * confirmation, whose Back now button returns to MainActivity. If any throttled click happened
     * within the last 1000 ms, the press does nothing.
     */
    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: an album tap accepted at t=5000 sets the timestamp. A back press at 5600 gives
        // 600 and is ignored; one at 6000 gives 1000 and shows the dialog.
        if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
            ClickThrottle.lastClickTime = currentTimeMillis
            backDialog.show()
        }
    }

    /**
     * Up navigation restarts MainActivity with CLEAR_TASK | NEW_TASK, which discards the current
     * task. It returns true even when the click is throttled, so the event is always consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // This shares the same throttle as the back press and the album tap.
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - ClickThrottle.lastClickTime >= 1000) {
                    ClickThrottle.lastClickTime = currentTimeMillis
                    val intent = Intent(this, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // It only logs focus changes and has no other effect.
        Log.i("AddTextSpinner", "textSpinner : $hasFocus")
    }

    /**
     * This is a nested class without inner, so it holds no reference to the activity and touches
     * only ClickThrottle.
     */
    class ClickDebounceListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // Only records the click time in the shared throttle
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.lastClickTime >= 1000) {
                ClickThrottle.lastClickTime = currentTime
            }


        }
    }

}
