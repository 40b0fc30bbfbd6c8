/*
 * Drives MainActivity's home buttons and drawer items through one listener class whose caseId,
 * fixed at construction, picks the action; the clicked view itself is never inspected. Most cases
 * run only when activity.canProceed() returns true. Feature buttons request camera plus image-read
 * permissions, choosing the set by SDK level and handing the outcome to a per-feature callback
 * object. Other cases log analytics, open store or web pages, share the app, start a purchase flow
 * through the billing classes, change language, or exit.
 */
package app.listeners

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.view.GravityCompat
import app.billing.BillingCallbacks
import app.billing.BillingSetupListener
import com.android.billingclient.api.a_2
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.LanguageActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MainActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.AlbumOpenAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.AlbumOpenAltAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.BgRemoverAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.BgRemoverAnalyticsAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EditAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.EditAltAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FreeStyleLauncher
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.FreeStyleLauncherAlt
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MirrorAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MirrorAnalyticsAction
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.RateUsActivity
import app.imagepicker.ImagePickerConfig
import network.NetworkUtils

/**
 * Each instance is bound to one caseId. Values 0 to 15 select a specific action, and any other
 * value falls through to the exit branch.
 */
class MainActivityClickListener(
    private val activity: MainActivity,
    private val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {

            // Drawer toggle: it is not gated by canProceed. It logs a drawer_btn event on the
            // activity's eventBundle, then opens or closes the left drawer depending on its
            // current state.
            0 -> {
                MainActivity.isPickerOpen
                val bundle = activity.eventBundle
                bundle.putString("drawer_btn", "drawer_btn")
                activity.firebaseAnalytics!!.logEvent("drawer_btn", bundle)
                if (activity.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    activity.drawerLayout!!.closeDrawer(GravityCompat.START) //Will close the Left Nav
                } else {
                    activity.drawerLayout!!.openDrawer(GravityCompat.START)
                } //will open the left nav
            }

            // Free-style launch: the permission result is delivered to FreeStyleLauncher on API 33
            // and above, or to FreeStyleLauncherAlt below that.
            1 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    // TIRAMISU is API 33, where READ_MEDIA_IMAGES exists. Older levels need the
                    // storage read and write permissions instead, so each branch passes a
                    // different array and its own callback class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Request permissions for API 33+
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                            ),
                            FreeStyleLauncher(activity)
                        )
                    } else {
                        // Request permissions below API 33
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ),
                            FreeStyleLauncherAlt(activity)
                        )
                    }
                }

            }

            // Mirror feature, with the same SDK split as the free-style case:
            // MirrorAnalyticsAction handles the result on API 33+, MirrorAction below.
            2 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // Request permissions for API 33+
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                            ), MirrorAnalyticsAction(activity)
                        )
                    } else {

                        // Request permissions below API 33
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), MirrorAction(activity)
                        )
                    }
                }


            }

            // Album feature: AlbumOpenAction receives the result on API 33+, AlbumOpenAltAction on
            // older levels.
            3 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // Request permissions for API 33+
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                            ), AlbumOpenAction(activity)
                        )
                    } else {

                        // Request permissions below API 33
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), AlbumOpenAltAction(activity)
                        )
                    }
                }


            }

            // Edit feature: EditAction handles the result on API 33+, EditAltAction below.
            4 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // Request permissions for API 33+
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                            ), EditAction(activity)
                        )
                    } else {

                        // Request permissions below API 33
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), EditAltAction(activity)
                        )
                    }
                }

            }

            // Logs a moreapps_btn event, then opens the developer page with ACTION_VIEW.
            5 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    val bundle = activity.eventBundle
                    bundle.putString("moreapps_btn", "moreapps_btn")
                    activity.firebaseAnalytics!!.logEvent("moreapps_btn", bundle)
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the view intent. The catch turns that into a short toast instead of a
                    // crash.
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en_US&gl=US")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity.applicationContext,
                            "Google Play Store is not available.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            }

            // Shows dialogExit unconditionally, without the canProceed check.
            6 -> {
                MainActivity.isPickerOpen
                activity.dialogExit.show()
            }

            // Purchase flow: requires a connection according to NetworkUtils.isOnline but skips
            // the canProceed check. A new BillingCallbacks is built on every click.
            7 -> {
                MainActivity.isPickerOpen
                if (NetworkUtils.isOnline(activity)) {
                    BillingCallbacks(activity).apply {
                        // Reuse a ready billing client, otherwise create and connect a new one
                        if (billingClient.N()) {
                            onClientReady()
                        } else {
                            // Inside apply, this is the BillingCallbacks instance, so
                            // this.activity is its own activity property rather than the
                            // listener's. If that is null, an IllegalArgumentException propagates
                            // out of onClick.
                            val billingActivity = this.activity
                                ?: throw IllegalArgumentException("Please provide a valid Context.")
                            billingClient = a_2(billingActivity, this)
                            // The setup outcome is reported to a BillingSetupListener that wraps
                            // these same callbacks.
                            billingClient.P(BillingSetupListener(this))
                        }
                    }
                } else {
                    // 0 is the value of Toast.LENGTH_SHORT.
                    Toast.makeText(activity, "No internet connected", 0).show()
                }
            }

            // Drawer version of the more-apps action. It follows the same flow as the button case,
            // but is logged as moreapps_frommenu and uses different locale parameters in the page
            // address.
            8 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    val bundle = activity.eventBundle
                    bundle.putString("moreapps_frommenu", "moreapps_frommenu")
                    activity.firebaseAnalytics!!.logEvent("moreapps_frommenu", bundle)
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en&gl=GB")
                            )
                        )
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(
                            activity.applicationContext,
                            "Google Play Store is not available.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            // Shares the app's store link as plain text, using the app name from resources as the
            // subject.
            9 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        activity.resources.getString(R.string.app_name)
                    )
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.syneno.layout.collagemaker.photocollage.photogrid.piccollage&hl=en_US&gl=US"
                    )
                    // SINGLE_TOP is set on the inner share intent, not on the chooser intent that
                    // is actually started.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    // Wrapping in createChooser makes the system show the app picker each time
                    // instead of reusing a default share target.
                    activity.startActivity(Intent.createChooser(intent, "Share with"))
                }

            }

            // Closes the drawer only if it is open, then opens LanguageActivity expecting a
            // result.
            10 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    if (activity.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                        activity.drawerLayout!!.closeDrawer(GravityCompat.START)
                    }
                    // The result returns to MainActivity's onActivityResult tagged with request
                    // code 100, so any handler there must check for that same number.
                    activity.startActivityForResult(
                        Intent(activity, LanguageActivity::class.java),
                        100
                    )
                }

            }

            // Opens RateUsActivity directly, with no canProceed check.
            11 -> {
                MainActivity.isPickerOpen
                activity.startActivity(Intent(activity, RateUsActivity::class.java))
            }

            // Opens the privacy policy in a browser. Unlike the store cases, it catches any
            // Exception, not only ActivityNotFoundException.
            12 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    try {
                        activity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://developer.example/privacy-policy/")
                            )
                        )
                    } catch (e: Exception) {
                        Toast.makeText(activity, "no browser found", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Unlike case 10, this closes the drawer without first checking that it is open.
            13 -> {
                MainActivity.isPickerOpen
                activity.drawerLayout!!.closeDrawer(GravityCompat.START)
            }

            // Background remover: BgRemoverAnalyticsAction handles the result on API 33+,
            // BgRemoverAction below.
            14 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                        // Request permissions for API 33+
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_MEDIA_IMAGES,
                            ), BgRemoverAnalyticsAction(activity)
                        )
                    } else {

                        // Request permissions below API 33
                        activity.permissionRequester.requestPermissions(
                            arrayOf(
                                android.Manifest.permission.CAMERA,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ), BgRemoverAction(activity)
                        )
                    }
                }
            }

            // Collage picker: configures and launches ImagePickerActivity behind an ad, with no
            // permission request of its own.
            15 -> {
                MainActivity.isPickerOpen
                if (activity.canProceed()) {
                    // Marks the picker as open before launching; nothing in this listener clears
                    // the flag again.
                    MainActivity.isPickerOpen = true
                    val config = ImagePickerConfig().apply {
                        mode = 2
                        maxCount = 10
                    }

                    // The picker takes its settings from this static field rather than from the
                    // intent, so it must be assigned before the activity starts. A later launch
                    // overwrites it.
                    ImagePickerActivity.config = config
                    val intent = Intent(activity, ImagePickerActivity::class.java)
                    // Passes FromActivity with the value Collage as an extra the picker can read.
                    intent.putExtra("FromActivity", "Collage")
                    // The intent is started through the ad manager with false as the third
                    // argument, the same form AlbumLaunchRunnable uses for the album.
                    activity.adManager!!.showAdThenStart(activity, intent, false)
                }
            }

            else -> {
                MainActivity.isPickerOpen
                // Any caseId outside 0 to 15 exits: the exit dialog is dismissed, then
                // finishAffinity finishes this activity and every activity below it in the same
                // task.
                activity.dialogExit.dismiss()
                activity.finishAffinity()
            }
        }
    }


}
