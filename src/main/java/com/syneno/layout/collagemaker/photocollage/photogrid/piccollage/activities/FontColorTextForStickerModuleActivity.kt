/*
 * Lets the user type preview text and style it with a color and a font, while a separate
 * done-button listener handles finishing. onCreate tints the status bar and loads a banner only
 * when the network is available. It then sets the defaults (the font0 asset and black) and opens
 * the color picker fragment in frameLayout. Clicks on the two tab rows swap the picker fragment
 * and recolor the tab labels. The FontPickListener callbacks write the chosen value into textColor
 * or textTypeFace and apply it to previewTxt, and those public fields hold the current choices for
 * anything reading them from this activity.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.facebook.shimmer.ShimmerFrameLayout
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R

import ads.AdManager
import app.listeners.KeyboardLayoutListener
import helpers.FocusChangeHelper
import pickers.ColorPickerFragment
import pickers.FontPickListener
import pickers.FontPickerFragment
import network.NetworkUtils

class FontColorTextForStickerModuleActivity : AppCompatActivity(), View.OnClickListener,
    FontPickListener {
    var resultIntent: Intent? = null
    private lateinit var backButton: ImageView
    private var shimmerContainer: ShimmerFrameLayout? = null
    companion object {
        /**
         * Spliced into the default font path, so 0 yields fonts/font0.ttf.
         */
        const val DEFAULT_VALUE = 0
    }

    private lateinit var doneButton: ImageView
    /**
     * Starts at 0, is set to the black resource color in onCreate, then is overwritten by each
     * onColorSelected call.
     */
    var textColor: Int? = 0
    private lateinit var colorText: TextView
    private lateinit var fontText: TextView
    private lateinit var selectColor: RelativeLayout
    private lateinit var selectFonts: RelativeLayout
    /**
     * Asset path of the font now on previewTxt; each assignment follows building currentTypeface
     * from the same path.
     */
    var textTypeFace: String? = null
    lateinit var previewTxt: EditText
    private var currentTypeface: Typeface? = null
    private lateinit var fontsClick: View
    private lateinit var colorClick: View
    /**
     * Null when the launching intent has no fromTop extra.
     */
    var from: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_font_colortextactivity)

        //-----------------------ADVIEWS---------------------------------------------

        val window = window

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.status_bar_color, null)


        adHolder = findViewById(R.id.adholder)
        shimmerContainer = findViewById<com.facebook.shimmer.ShimmerFrameLayout>(
            R.id.shimmer_view_container
        )
        // Without a network the banner row is set to GONE so it takes no space, and adHolder is
        // passed on only when a load is attempted.
        if (NetworkUtils.isNetworkAvailable(this)) {
            val adManager = AdManager()
            AdManager.loadBanner(
                this,
                adHolder!!,
                shimmerContainer,
                findViewById<LinearLayout>(R.id.linearLayoutbanner)
            )
        } else {
            findViewById<LinearLayout>(R.id.linearLayoutbanner).visibility = View.GONE
        }

        previewTxt = findViewById(R.id.typetxt_edt)

        from=intent.getStringExtra("fromTop")
        // createFromAsset throws if this asset is missing. textTypeFace below must name the same file
        // as the typeface.
        currentTypeface = Typeface.createFromAsset(this.assets, "fonts/font$DEFAULT_VALUE.ttf")
        textTypeFace = "fonts/font$DEFAULT_VALUE.ttf"
        // The default color goes into the field only; previewTxt keeps its layout text color until
        // a color is picked.
        textColor = ResourcesCompat.getColor(resources, R.color.black, null)
        previewTxt.typeface = currentTypeface

        getSharedPreferences("my_app_shared_prefs", Context.MODE_PRIVATE)

        fontsClick = findViewById<View>(R.id.fontClick)
        colorClick = findViewById<View>(R.id.colorClick)
        colorText = findViewById<TextView>(R.id.color)
        fontText = findViewById<TextView>(R.id.fonts)
        selectColor = findViewById<RelativeLayout>(R.id.selectColor)
        selectFonts = findViewById<RelativeLayout>(R.id.fontSelect)
        backButton = findViewById<ImageView>(R.id.back_textEd)
        doneButton = findViewById<ImageView>(R.id.done_textEd)
        // Only these three views route to onClick. The done button gets its own listener below, so
        // onClick has no branch for it.
        selectColor.setOnClickListener(this)
        backButton.setOnClickListener(this)
        selectFonts.setOnClickListener(this)

        // Opens on the color tab, but fontsClick keeps whatever visibility the layout gives it.
        colorClick.visibility = View.VISIBLE //color
        colorText.setTextColor(ResourcesCompat.getColor(resources, R.color.red_color_picker, null)) //Selected string color
        this.replaceFragment(ColorPickerFragment())

        doneButton.setOnClickListener(com.applovin.mediation.nativeAds.SharedClickListener(this,12));
        previewTxt.onFocusChangeListener = FocusChangeHelper(this,3)


        previewTxt.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this,1))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.i("AddTextSpinner", "textSpinner : $hasFocus")
    }

    /**
     * Initialized to null during construction, before onCreate runs, so declaring it here does not
     * undo the assignment made there.
     */
    private var adHolder: FrameLayout? = null


    override fun onColorSelected(selectedColorValue: Int) {
        textColor = selectedColorValue
        // The picked color is stored and applied together, so the field and the preview agree
        // after every pick.
        previewTxt.setTextColor(selectedColorValue)
    }

    /**
     * fontId is used directly as an asset path. textTypeFace is updated together with the typeface so
     * the two stay in sync.
     */
    override fun onFontSelected(fontId: String?) {
        // Building the typeface first means a path with no asset throws before previewTxt or
        // textTypeFace change, leaving the old pair intact.
        currentTypeface = Typeface.createFromAsset(assets, fontId)
        previewTxt.setTypeface(currentTypeface)
        textTypeFace = fontId
    }

    override fun onClick(v: View) {
        // Hides the soft keyboard before any tab switch or finish, whichever registered view was
        // clicked.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        when (v.id) {
            R.id.back_textEd -> this.finish()

            R.id.selectColor -> {
                colorClick.visibility = View.VISIBLE //color
                fontsClick.visibility = View.GONE
                colorText.setTextColor(ResourcesCompat.getColor(resources, R.color.red_color_picker, null)) //Selected string color
                fontText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                // A fresh picker is built on every tap, so reselecting the current tab replaces it
                // with a new instance.
                this.replaceFragment(ColorPickerFragment())
            }
            R.id.fontSelect -> {
                colorClick.visibility = View.GONE //font
                fontsClick.visibility = View.VISIBLE
                colorText.setTextColor(ResourcesCompat.getColor(resources, R.color.black, null))
                fontText.setTextColor(ResourcesCompat.getColor(resources, R.color.red_color_picker, null))
                this.replaceFragment(FontPickerFragment())
            }
        }
    }

    /**
     * Replaces whatever picker is in frameLayout. commit schedules the swap rather than running it
     * at once, and it throws if the activity state is already saved.
     */
    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.frameLayout, fragment)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        fragmentTransaction.commit()
    }

}
