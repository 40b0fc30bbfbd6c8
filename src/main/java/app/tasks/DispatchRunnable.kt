/*
 * Runs one of many tasks, chosen by dispatchId, and casts target to the type that task expects.
 * Ids 0 to 12 and 16 to 27 each pass the cast object to a single static helper or callback. Ids
 * 13, 14 and 15 and the default branch do their work inline. They save an edited image through
 * MediaStore, step a start-screen progress bar, save a drawn view as a PNG and open the next
 * screen, or animate the selected-media panel height. If target's type does not match its id, the
 * cast throws ClassCastException inside run. Because run takes no arguments, one instance carries
 * all the state a task needs.
 */
package app.tasks

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.WebView
import android.widget.FrameLayout
import app.dispatch.Dispatcher
import app.runners.Runner
import com.inmobi.media.m2_2
import com.inmobi.media.n0_2
import com.inmobi.media.qe_2
import com.inmobi.media.u0_2
import com.inmobi.media.u2_2
import com.inmobi.media.ub_2
import com.inmobi.media.v4_2
import com.inmobi.media.we_2
import com.inmobi.media.y1_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.FileSaveHelper
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.R
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.AddingBgToRemoverImagesActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgraoundRemoverClass
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.l_2
import com.vungle.ads.p
import com.vungle.ads.z
import com.vungle.ads.internal.h_2
import com.vungle.ads.internal.executor.e_2
import com.vungle.ads.internal.util.a_2
import android.animation.ValueAnimator
import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.CountDownLatch

/**
 * target is the object the chosen task works on. dispatchId selects the task, and any id outside 0
 * to 27 falls to the default branch, which treats target as an Activity.
 */
class DispatchRunnable(
        val target: Any, val dispatchId: Int) : Runnable {
    override fun run() {
        // Ids 0 to 12 return explicitly. Later ids end by falling out of the when, which has the
        // same effect because nothing follows it in run.
        when (dispatchId) {
            0 -> {
                val webView: WebView = target as WebView
                m2_2.b_2.a.a(webView)
                return
            }
            1 -> {
                val adState: n0_2 = target as n0_2
                n0_2.c.a(adState)
                return
            }
            2 -> {
                val sessionHelper: qe_2 = target as qe_2
                qe_2.a(sessionHelper)
                return
            }
            3 -> {
                val configHelper: u0_2 = target as u0_2
                u0_2.a(configHelper)
                return
            }
            4 -> {
                val list: List<*> = target as List<*>
                // Casting to List<*> only checks that target is some List; the element type is not
                // checked here.
                u2_2.b_2.a(list)
                return
            }
            5 -> {
                val viewTracker: ub_2 = target as ub_2
                ub_2.a(viewTracker)
                return
            }
            6 -> {
                val eventQueue: v4_2 = target as v4_2
                v4_2.a(eventQueue)
                return
            }
            7 -> {
                val timerHelper: we_2 = target as we_2
                we_2.a(timerHelper)
                return
            }
            8 -> {
                val reportSender: y1_2 = target as y1_2
                y1_2.a(reportSender)
                return
            }
            9 -> {
                val inMobiUserDataModel: InMobiUserDataModel = target as InMobiUserDataModel
                InMobiUnifiedIdService.a(inMobiUserDataModel)
                return
            }
            10 -> {
                val inMobiUnifiedIdInterface: InMobiUnifiedIdInterface = target as InMobiUnifiedIdInterface
                InMobiUnifiedIdService.b(inMobiUnifiedIdInterface)
                return
            }
            11 -> {
                val countDownLatch: CountDownLatch = target as CountDownLatch
                IronSourceThreadManager.c(countDownLatch)
                return
            }
            12 -> {
                val levelPlayNativeAd: LevelPlayNativeAd = target as LevelPlayNativeAd
                LevelPlayNativeAd.d(levelPlayNativeAd)
                return
            }
            13 -> {
                val fileSaveHelper: FileSaveHelper = target as FileSaveHelper
                try {
                    val contentValues = ContentValues()
                    val uri: Uri
                    // On API 29 and above, the new row goes to the primary external volume with
                    // IS_PENDING set to 1, which keeps the item hidden from other apps while it is
                    // pending. Older versions use the legacy external images URI and set no
                    // pending flag.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
                    } else {
                        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    // insertEditedImage receives the collection URI and the values built above,
                    // and its returned row URI is what gets queried next.
                    val contentUri = fileSaveHelper.insertEditedImage(uri, contentValues)
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    // The !! throws NullPointerException when the resolver returns no cursor; the
                    // catch below turns that into a failed save.
                    val cursor = fileSaveHelper.resolver.query(contentUri, projection, null, null, null)!!
                    // use closes the cursor whether the path is read or a call below throws.
                    val filePath = cursor.use {
                        val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        // If the cursor is empty, getString throws, and control goes to the catch
                        // below, which reports a failed save.
                        cursor.moveToFirst()

                        cursor.getString(columnIndex)
                    }
                    // On success, queueSave gets the values, the row URI and the file path, no
                    // error message, and true. Any exception anywhere above instead leads to
                    // nulls, the exception message and false.
                    fileSaveHelper.queueSave(contentValues, contentUri, filePath, null, true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fileSaveHelper.queueSave(null, null, null, e.message, false)
                }
            }
            14 -> {
                val startActivity = target as StartActivity;
                // Each run adds 1 while progress is below 100. Starting from 0, it takes 100 runs
                // to reach 100, and the next run cancels the timer. A null progressBar or timer is
                // skipped.
                if (startActivity.progress < 100) {
                    startActivity.progress++;
                    startActivity.progressBar?.setProgress(startActivity.progress)
                } else {
                    startActivity.timer?.cancel()
                }

            }
            15 -> {
                val remover = target as BackgraoundRemoverClass

                try {
                    // drawView must be non-null, or the !! throws into the catch, which only
                    // prints the trace.
                    val screenshot = remover.drawView!!.getDrawingCache()
                    // The name embeds the current time in milliseconds, so saves made in different
                    // milliseconds get distinct files in app-private storage.
                    val fileName = "bitmap" + System.currentTimeMillis() + ".png"
                    // use closes the stream once compress returns or throws. PNG is lossless, so
                    // the quality argument of 100 has no effect on the output.
                    remover.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
                        screenshot.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    }
                    // The next screen receives only the bare file name under imageFilePath. It has
                    // to resolve that name against this app's private files directory.
                    val intent = Intent(remover.getApplicationContext(),AddingBgToRemoverImagesActivity::class.java)
                    intent.putExtra("imageFilePath", fileName)
                    intent.putExtra("conditionFromActivity", remover.conditionFromActivity)
                    // If conditionFromActivity contains the text photo editor, the screen is
                    // started for a result with photoRequestCode and run returns. Otherwise it is
                    // started with no result expected.
                    if (remover.conditionFromActivity.contains("photo editor")) {
                        remover.startActivityForResult(intent, remover.photoRequestCode)
                        return
                    }
                    remover.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            16 -> {
                val tokenListener: IUnityAdsTokenListener = target as IUnityAdsTokenListener
                UnityAdsImplementation.a(tokenListener)
            }

            17 -> {
                val biddingBaseManager: BiddingBaseManager = target as BiddingBaseManager
                BiddingBaseManager.a(biddingBaseManager)
            }

            18 -> {
                val showOperationState: ShowOperationState = target as ShowOperationState
                ShowOperationState.c(showOperationState)
            }

            19 -> {
                val bannerView: BannerView = target as BannerView
                BannerView.a(bannerView)
            }

            20 -> {
                val scarBannerContainer: ScarBannerContainer = target as ScarBannerContainer
                ScarBannerContainer.a(scarBannerContainer)
            }

            21 -> {
                val listener: IUnityAdsInitializationListener = target as IUnityAdsInitializationListener
                // Id 21 calls the listener's completion callback directly instead of going through
                // a static helper.
                listener.onInitializationComplete()
            }
            22 -> {
                val task : e_2 = target as e_2;
                l_2.c(task)
            }
            23 -> {
                val adLifecycle :p = target as p;
                p.b(adLifecycle)
            }
            24 -> {
                val adBase :z = target as z;
                h_2.a(adBase)
            }
            25 -> {
                val dispatcher :Dispatcher = target as Dispatcher;
                // Ids 25 and 26 hand the Dispatcher or Runner to that type's own static process
                // method.
                Dispatcher.process(dispatcher)
            }
            26 -> {
                val runner :Runner = target as Runner;
                Runner.process(runner)
            }
            27 -> {
                val scheduler :a_2 = target as a_2;
                a_2.b(scheduler)
            }
            else -> {
                // the picker's own activity (internal to TedImagePicker): its views are found by id
                val pickerActivity = target as Activity
                // The panel and the list are looked up by id on the cast activity, so both ids
                // must exist in its current layout.
                val selectedContainer: FrameLayout = pickerActivity.findViewById(R.id.view_selected_media)
                // A list with no adapter counts as 0 selected items.
                val selectedItems = pickerActivity.findViewById<RecyclerView>(R.id.rv_selected_media).adapter?.itemCount ?: 0
                // Animates the panel's layout height from its current value to the given height
                // and requests layout on every frame. A second call starts another animator and
                // does not cancel the first.
                fun animateHeight(height: Int) =
                    ValueAnimator.ofInt(selectedContainer.getLayoutParams().height, height).apply { addUpdateListener { selectedContainer.layoutParams.height = it.animatedValue as Int; selectedContainer.requestLayout() } }.start()
                // Any selection expands the panel to the picker's selected-view height dimension,
                // and zero selections collapse it to 0.
                if (selectedItems > 0) {
                    animateHeight(selectedContainer.getResources().getDimensionPixelSize(R.dimen.ted_image_picker_selected_view_height))
                    return
                }

                if (selectedItems == 0) {
                    animateHeight(0)
                    return
                }
            }
        }
    }
}
