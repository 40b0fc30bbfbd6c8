/*
 * Shows ten fixed languages in a ListView through LanguageAdapter. Each entry carries a display
 * name, a two-letter ISO 639-1 code and a flag drawable. The list is public, so the adapter and
 * LanguageClickListener get it along with the activity. The back and OK buttons share
 * LanguageClickListener, with codes 0 and 1.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.LanguageAdapter
import app.listeners.LanguageClickListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import models.LanguageItem

class LanguageActivity : AppCompatActivity() {

    /**
     * Each activity instance starts with an empty list that onCreate fills once, so entries are
     * not duplicated when the screen is recreated.
     */
    val languages = ArrayList<LanguageItem>()
    private lateinit var lvLang: ListView

    companion object {
        /**
         * Passed as the back button's code, next to the literal 1 used for OK.
         */
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Only delegates to super and adds no handling of its own.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)

        lvLang = findViewById(R.id.listLang)

        getWindow().addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_color))
        


        // Each language is defined by a display name, a drawable and a two-letter code, in
        // alphabetical order by English name.
        var ArabicLanguages = "Arabic"
        var iconArabic: Int = R.drawable.ic_arabic
        var SHORT_NAME_ARABIC = "ar"

        var EnglishLanguages = "English"
        var iconEnglish: Int = R.drawable.ic_us
        var SHORT_NAME_ENGLISH = "en"

        var FrenchLanguages = "French"
        var iconFrench: Int = R.drawable.ic_french
        var SHORT_NAME_FRENCH = "fr"

        var GermanLanguages = "German"
        var iconGerman: Int = R.drawable.ic_german
        var SHORT_NAME_GERMAN = "de"

        var ItalianLanguages = "Italian"
        var iconItalian: Int = R.drawable.ic_italian
        var SHORT_NAME_ITALIAN = "it"

        var PolishLanguages = "Polish"
        var iconPolish: Int = R.drawable.ic_polish
        var SHORT_NAME_POLISH = "pl"

        var PortugueseLanguages = "Portuguese"
        var iconPortuguese: Int = R.drawable.ic_portuguese
        var SHORT_NAME_PORTUGUESE = "pt"

        var RussianLanguages = "Russian"
        var iconRussian: Int = R.drawable.ic_russiaa
        var SHORT_NAME_RUSSIAN = "ru"

        var SpanishLanguages = "Spanish"
        var iconSpanish: Int = R.drawable.ic_spanish
        var SHORT_NAME_SPANISH = "es"

        var TurkishLanguages = "Turkish"
        var iconTurkish: Int = R.drawable.ic_turkish
        var SHORT_NAME_TURKISH = "tr"


        // LanguageItem takes name, code and icon in that order, which differs from the order of
        // the locals above. The add order sets list positions: 0 is Arabic, 1 is English, and so
        // on up to 9 for Turkish.
        languages.add(LanguageItem(ArabicLanguages,SHORT_NAME_ARABIC,iconArabic))
        languages.add(LanguageItem(EnglishLanguages,SHORT_NAME_ENGLISH,iconEnglish))
        languages.add(LanguageItem(FrenchLanguages,SHORT_NAME_FRENCH,iconFrench))
        languages.add(LanguageItem(GermanLanguages,SHORT_NAME_GERMAN,iconGerman))
        languages.add(LanguageItem(ItalianLanguages,SHORT_NAME_ITALIAN,iconItalian))
        languages.add(LanguageItem(PolishLanguages,SHORT_NAME_POLISH,iconPolish))
        languages.add(LanguageItem(PortugueseLanguages,SHORT_NAME_PORTUGUESE,iconPortuguese))
        languages.add(LanguageItem(RussianLanguages,SHORT_NAME_RUSSIAN,iconRussian))
        languages.add(LanguageItem(SpanishLanguages,SHORT_NAME_SPANISH,iconSpanish))
        languages.add(LanguageItem(TurkishLanguages,SHORT_NAME_TURKISH,iconTurkish))


        // The adapter gets the same list instance as the public field, so a position from the list
        // view indexes into languages directly.
        val mAdapter = LanguageAdapter(this, languages)
        lvLang.adapter = mAdapter

        findViewById<ImageView>(R.id.btnBack).setOnClickListener(LanguageClickListener(this,DEFAULT_POSITION))
        findViewById<ConstraintLayout>(R.id.btnOk).setOnClickListener(LanguageClickListener(this,1))

    }

}
