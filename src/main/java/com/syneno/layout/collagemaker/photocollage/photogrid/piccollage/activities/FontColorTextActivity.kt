/*
 * Keeps one EditText preview that both picker fragments change through the FontPickListener
 * callbacks. A colour pick sets the text colour; a font pick loads an asset typeface and records
 * its path in selectedFont, which fontPath exposes. The colour tab is shown first, and each tab
 * switch replaces the fragment in one container. A keyboard layout listener watches the preview's
 * layout.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.listeners.KeyboardLayoutListener
import com.applovin.mediation.nativeAds.SharedClickListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import pickers.ColorPickerFragment
import pickers.FontPickListener
import pickers.FontPickerFragment

/**
 * Text entry with colour and font tabs. Done (SharedClickListener case 11) draws the text into
 * EditImageActivity.textBitmap when opened from the editor ("whichActivity" = "EditImage"), else
 * returns the text, colour and font under [textKey], [colorKey] and [fontKey].
 */
class FontColorTextActivity : AppCompatActivity(), FontPickListener {
    lateinit var previewTxt: EditText
    var from: String? = null
    var selectedFont: String? = null
    var editIntent: Intent? = null
    var typeface: Typeface? = null
    val textKey = "content"
    val colorKey = "color"
    val fontKey = "font"
    val fontPath: String? get() = selectedFont

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_font_color_text)
        previewTxt = findViewById(R.id.previewTxt)
        from = intent.getStringExtra("whichActivity")

        // An edited collage text comes back with its content, colour and "assets://" font.
        intent.getStringExtra(textKey)?.let { previewTxt.setText(it) }
        // hasExtra is checked first because getIntExtra would otherwise return the default 0.
        if (intent.hasExtra(colorKey)) previewTxt.setTextColor(intent.getIntExtra(colorKey, 0))
        onFontSelected(intent.getStringExtra(fontKey)?.removePrefix("assets://") ?: "fonts/font0.ttf")

        findViewById<View>(R.id.ivTextBack).setOnClickListener { finish() }
        findViewById<View>(R.id.ivTextDone).setOnClickListener(SharedClickListener(this, 11))
        findViewById<View>(R.id.tvTextColorTab).setOnClickListener { show(ColorPickerFragment()) }
        findViewById<View>(R.id.tvTextFontTab).setOnClickListener { show(FontPickerFragment()) }
        previewTxt.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this, 0))
        show(ColorPickerFragment())
    }

    override fun onColorSelected(selectedColorValue: Int) {
        previewTxt.setTextColor(selectedColorValue)
    }

    override fun onFontSelected(fontId: String?) {
        // A null id keeps the current font.
        if (fontId == null) return
        // createFromAsset reads from the app's assets, so fontId must be a path inside them.
        typeface = Typeface.createFromAsset(assets, fontId)
        previewTxt.typeface = typeface
        selectedFont = fontId
    }

    private fun show(fragment: Fragment) {
        // replace drops the other tab's fragment, so only one picker is shown at a time.
        supportFragmentManager.beginTransaction().replace(R.id.textPickerFrame, fragment).commit()
    }
}
