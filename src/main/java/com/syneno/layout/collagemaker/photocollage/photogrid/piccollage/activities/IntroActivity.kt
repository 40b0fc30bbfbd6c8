/*
 * Runs the first-launch onboarding. If the "istrue" flag in the "stopIntro" preferences is already
 * set, it goes straight to finishIntro. Otherwise it loads a native ad or hides its area,
 * depending on the "isNativeSplash" setting. Either way, onCreate then builds a three-page pager
 * whose tabs come from the adapter. Each tab selection rewrites the title, description and title
 * color. The next and skip buttons share IntroNextClickListener, with codes 0 and 1.
 */
package com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities

import ads.AdManager
import adapters.OnboardingAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import databinding.ActivityIntroBinding
import app.listeners.IntroNextClickListener
import models.OnboardingItem

@Suppress("DEPRECATION")
open class IntroActivity : AppCompatActivity() {

    @JvmField
    var currentPage = INITIAL_PAGE
    lateinit var binding: ActivityIntroBinding
    /**
     * Filled in onCreate in page order: background remover, photo editor, collage maker.
     */
    lateinit var onboardingItems: ArrayList<OnboardingItem>

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * The flag is written before leaving, so later launches take the finishIntro path straight
     * away.
     */
    fun finishIntro() {
        // apply updates the in-memory value at once and writes to disk in the background; onCreate
        // reads the same file and key back.
        getSharedPreferences("stopIntro", Context.MODE_PRIVATE).edit().putBoolean("istrue",true).apply()
        // A new AdManager instance takes over showing the ad and then starting StartActivity.
        AdManager().showSplashAdThenStart(this, Intent(this, StartActivity::class.java))
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_intro)



        // The default is false, so a first launch shows the intro. finishIntro does not return
        // from onCreate, so the setup below still runs afterwards.
        if(this.getSharedPreferences("stopIntro", Context.MODE_PRIVATE).getBoolean("istrue", false)){
            finishIntro()
        }else{
            val adsPreferences = getSharedPreferences("adsPreference", MODE_PRIVATE).edit()
            // "isNativeSplash" defaults to true, so the native ad is loaded unless that setting
            // was stored as false.
            if (getSharedPreferences("adsPreference", Context.MODE_PRIVATE).getBoolean(
                    "isNativeSplash",
                    true
                )
            ) {

                findViewById<ConstraintLayout>(R.id.mainScreenImageLayout)
                AdManager().loadNativeAd(
                    this@IntroActivity,
                    findViewById(R.id.native_ad),
                    findViewById(R.id.imageMainScreen),
                    getString(R.string.native_onboarding)
                )
            }
            else{
                // INVISIBLE hides the image layout but keeps its space in the layout, unlike GONE.
                findViewById<View>(R.id.mainScreenImageLayout).visibility = View.INVISIBLE
            }
        }


        // Passing the same flag as both value and mask turns fullscreen on and leaves the other
        // window flags unchanged.
        window.setFlags(
            LayoutParams.FLAG_FULLSCREEN,
            LayoutParams.FLAG_FULLSCREEN
        )

        onboardingItems = ArrayList()
        onboardingItems.add(
            OnboardingItem(
                getString(R.string.bg_remover),
                getString(R.string.effortlessly_remove_backgrounds_from_your_photos_with_our_advanced_background_remover_tool),
                R.drawable.onboarfing_1
            )
        )

        onboardingItems.add(
            OnboardingItem(
                getString(R.string.photo_editor),
                getString(R.string.stunning_photo_editing_tool_to_edit_your_photos),
                R.drawable.onboarding2
            )
        )
        onboardingItems.add(
            OnboardingItem(
                getString(R.string.collage_maker),
                getString(R.string.enhance_your_photo_collage_creativity_easily),
                R.drawable.onboarding3
            )
        )


        // The drawables are in the same order as onboardingItems, so pager page i, tab i and the
        // texts set in onTabSelected for position i all describe the same feature.
        val introSliderAdapter = OnboardingAdapter(
            this,
            arrayListOf(
                R.drawable.onboarfing_1,
                R.drawable.onboarding2,
                R.drawable.onboarding3
            )
        )
        binding.viewPager.adapter = introSliderAdapter
        // The next button passes code INITIAL_PAGE (0), while the skip button passes 1.
        binding.nextButton.setOnClickListener(IntroNextClickListener(this,INITIAL_PAGE))
        // setupWithViewPager creates one tab per adapter page, three here, and keeps tabs and
        // swipes in sync, so swiping also reaches onTabSelected.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Same title, description and color as the tab.position == 0 branch, set before any selection
        // callback.
        binding.titleText.text =
            resources.getString(R.string.bg_remover)
        binding.descriptionText.text =
            ("Effortlessly Remove Backgrounds\nfrom Your Photos with Our\nAdvanced Background Remover Tool")
        // onboarding1 is used for tab positions 0 and 2, onboarding2 for 1.
        binding.titleText.setTextColor(getColor(R.color.onboarding1));
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only tab positions 0, 1 and 2 change the texts. Any other value leaves the
                // previous page's text in place.
                if (tab.position == 0) {

                    binding.titleText.text =
                        resources.getString(R.string.bg_remover)
                    // These descriptions are hard-coded strings with manual line breaks, not the
                    // string resources stored in onboardingItems.
                    binding.descriptionText.text =
                        ("Effortlessly Remove Backgrounds\nfrom Your Photos with Our\nAdvanced Background Remover Tool")
                    binding.titleText.setTextColor(getColor(R.color.onboarding1));
                }
                if (tab.position == 1) {
                    binding.titleText.text =
                        resources.getString(R.string.photo_editor)
                    binding.descriptionText.text =
                        ("Stunning photo editing tool\nto edit your photos")
                    binding.titleText.setTextColor(getColor(R.color.onboarding2));
                }
                if (tab.position == 2) {
                    binding.titleText.text =
                        resources.getString(R.string.collage_maker)
                    binding.descriptionText.text =
                        ("Enhance your Photo Collage\ncreativity easily.")
                    binding.titleText.setTextColor(getColor(R.color.onboarding1));
                }
            }

            // Left empty because onTabSelected already sets all three fields for the new position.
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Reselecting the current tab changes nothing, since its texts are already shown.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        binding.skipButton.setOnClickListener(IntroNextClickListener(this,1))
    }
}
