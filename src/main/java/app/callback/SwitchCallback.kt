/*
 * A single callback object implements many listener, mapper, task-continuation and ad-SDK
 * interfaces, and its two constructor values decide what each call does: `target` is cast to
 * whatever receiver the chosen body needs, and `type` selects the body in methods that have more
 * than one. Input-method content commits become ContentInfoCompat payloads for a view. Transport
 * requests are gzipped, POSTed, and mapped to a status, a redirect URL and a wait time. Cursor
 * rows are grouped into a map, and activity-result, permission and consent events are routed to
 * activities. Crash-report and installation-token tasks are continued. The only state is the two
 * immutable constructor values, so callers must pair each `type` with a matching `target`, or the
 * first cast throws ClassCastException.
 */
package app.callback

import android.app.Activity
import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.widget.Toast
import app.listeners.AlbumPermissionCheckListener
import app.listeners.AlbumPermissionListener
import app.listeners.ConsentFormDismissListener
import com.applovin.impl.tl
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.ironsource.a0_2
import com.ironsource.a6_2
import com.ironsource.bk
import com.ironsource.bp
import com.ironsource.hg_2
import com.ironsource.i5_2
import com.ironsource.mn
import com.ironsource.y5_2
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.ImagePicker.ImagePickerActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.Mirror.MirrorActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.MyAlbumNewActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.PermissionsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.RateUsActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.activities.StartActivity
import com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.freeStyle.FreeStyleActivity
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.k0_2
import com.vungle.ads.k1_2
import common.Action
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import crashlytics.QueuedReport
import crashlytics.nativesession.NativeSessionManager
import crashlytics.nativesession.NativeSessionSource
import deferred.DeferredProvider
import deferred.Provider
import encoding.EncodingError
import function.Mapper
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import installations.InstallationToken
import logging.Logger
import permission.PermissionErrorCallback
import response.LogResponse
import store.EventStore
import store.StoreAction
import store.StoreTask
import sync.Guard
import transport.TransportBackend
import transportlog.TransportLog
import upload.Uploader
import upload.WorkInitializer
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback; [type] selects which handler body runs for [target].
class SwitchCallback(val target: Any?, val type: Int) : InputConnectionCompat.OnCommitContentListener, Mapper<Any?, Any?>,
    IUnityAdsTokenListener, Guard.CriticalBlock<Any?>, EventStore.Operation<Any?, Any?>, Action,
    DeferredProvider.Handler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.PhotoEditor.ColorPickerAdapter.OnColorPickedListener,
    PermissionRequestErrorListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
    com.syneno.layout.collagemaker.photocollage.photogrid.piccollage.zalvono.BackgroundAdapter.BackgroundSelectionListener,
    com.vungle.ads.internal.g_2.b_2, a0_2, com.ironsource.mediationsdk.p.c_2, a6_2 {

    /**
     * Ignores `type` and requires `target` to be a View. It returns false when the read-permission
     * request throws. Otherwise it returns true only if performReceiveContent leaves nothing
     * unconsumed, that is, if it returns null.
     */
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = opts
        // Grant read permission to the content before handing it to the view.
        if (sdkInt >= Build.VERSION_CODES.N_MR1 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // The permission request is made only on API 25 (N_MR1) and above, and only when the
            // IME set the grant flag. In every other case `opts` passes through unchanged and no
            // extra is added.
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // unwrap() yields the platform InputContentInfo object, which is only available on the
            // API levels admitted by the check above.
            val info = inputContentInfo.unwrap() as InputContentInfo
            // Copying the bundle keeps the caller's `opts` unmodified. A null bundle becomes an
            // empty one, so the parcelable can always be added.
            extras = if (extras == null) Bundle() else Bundle(extras)
            // The platform content info travels in the extras under this key, so whatever receives
            // the content can reach the granted object.
            extras.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO", info
            )
        }
        // The clip carries exactly one item, the content URI, under the description supplied by
        // the IME.
        val clipData = ClipData(
            inputContentInfo.getDescription(), ClipData.Item(inputContentInfo.getContentUri())
        )
        // Marking the source as input method tells the view's receive-content handling where the
        // payload came from. The optional link URI and extras ride along on the builder.
        val builder: ContentInfoCompat.Builder = ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.getLinkUri())
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Types 0, 2 and 4 each pick their own receiver class. Every other value, for example 1 or 3,
     * casts `target` to y5_2, so a mismatched target fails here.
     */
    override fun a(input: com.ironsource.y_2): com.ironsource.x_2 {
        return when (type) {
            0 -> {
                bk.i(target as bk, input)
            }

            2 -> {
                hg_2.i(target as hg_2, input)
            }

            4 -> {
                mn.i(target as mn, input)
            }

            else -> {
                y5_2.i(target as y5_2, input)
            }
        }
    }

    /**
     * This overload ignores `type` and always forwards to i5_2.b with the boolean unchanged.
     */
    override fun a(value: Boolean): y5_2 {
        return i5_2.b(target as i5_2, value)
    }

    /**
     * Types 2 and 4 have dedicated bodies. Any other type treats `target` as a map to fill and
     * `input` as a Cursor.
     */
    override fun apply(input: Any?): Any? {
        return when (type) {
            2 -> {
                com.applovin.impl.sdk.ad.b_2.z(target as Mapper<*, *>, input as tl)
            }

            4 -> {
                val backend = target as TransportBackend
                val request = input as TransportBackend.HttpRequest
                val url = request.url
                val requestTag = TransportLog.getTag("CctTransportBackend")
                if (Log.isLoggable(requestTag, Log.INFO)) {
                    Log.i(requestTag, String.format("Making request to: %s", url))
                }
                // A fresh connection is opened for every request. The connect timeout is fixed at
                // 30,000 ms, while the read timeout comes from the backend.
                val connection = request.url.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed here. A 301, 302 or 307 is instead returned to the
                // caller with its Location, further down.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                // With the literal shown, the header value becomes "datatransport/3.1.9 android/".
                connection.setRequestProperty(
                    "User-Agent", String.format("datatransport/%s android/", "3.1.9")
                )
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                // The API-key header is sent only when the request carries a key. A null key
                // simply omits it.
                val apiKey = request.apiKey
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // The payload is JSON-encoded through a gzip layer. The nested use blocks close
                // the gzip stream, which writes its trailer, before the connection's output stream
                // is closed.
                try {
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use {
                            backend.encoder.encode(
                                request.payload, BufferedWriter(OutputStreamWriter(it))
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException both extend IOException, so their
                    // clauses must come before the IOException one. Otherwise a network failure
                    // would be reported as 400 instead of 500.
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return TransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingError) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return TransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the code waits for the server's reply. An IOException thrown here is not
                // caught in this method and reaches the caller.
                val responseCode = connection.responseCode
                val statusTag = TransportLog.getTag("CctTransportBackend")
                if (Log.isLoggable(statusTag, Log.INFO)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }
                TransportLog.debug(
                    "CctTransportBackend", "Content-Type: %s", connection.getHeaderField(
                        "Content-Type"
                    )
                )
                TransportLog.debug(
                    "CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField(
                        "Content-Encoding"
                    )
                )
                // The cases are as follows. For 301, 302 or 307 the method skips to the redirect
                // response at the end. Only 200 has its body parsed. Any other code, for example
                // 404 or 503, returns that code with no URL and a wait of 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return TransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use {
                            // The wait time parsed from the body is the only field carried into
                            // the 200 response. Returning inside use still closes both streams.
                            val waitMillis = LogResponse.parse(
                                BufferedReader(InputStreamReader(it))
                            ).waitMillis
                            return TransportBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                }
                // A redirect response carries the Location header as a URL and a wait of 0.
                TransportBackend.HttpResponse(
                    responseCode, URL(connection.getHeaderField("Location")), 0L
                )
            }

            else -> {
                // The map is filled in place and the branch returns null. Column 0 is the grouping
                // id, and columns 1 and 2 are the two strings of each metadata entry.
                @Suppress("UNCHECKED_CAST")
                val map = target as MutableMap<Long, MutableSet<Any>>
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    // Rows with the same id share one set. For example, rows (7,a,b) and (7,c,d)
                    // yield map[7] holding two entries, with the set created on the first of those
                    // rows.
                    var set = map[id]
                    if (set == null) {
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(EventStore.MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                null
            }
        }
    }

    /** No colour swatch list reports to this callback. */
    override fun onColorPicked(color: Int) {
    }

    /**
     * The ActivityResult's code and data are never read. Only `type` decides which activity
     * reacts.
     */
    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        when (type) {
            18 -> {
                (target as ImagePickerActivity).onActivityResultReceived()
            }

            19 -> {
                (target as MirrorActivity).onActivityResultReceived()
            }

            // Type 22 acts only when the activity flagged a pending permission request. The flag
            // is cleared before Dexter is asked, so a later result will not trigger the request
            // again.
            22 -> {
                val activity = target as MyAlbumNewActivity
                if (activity.requestPermissionsOnReturn) {
                    // On API 33 (TIRAMISU) and above, image access uses READ_MEDIA_IMAGES. Below
                    // that, the read and write external-storage permissions are requested instead.
                    // Each path has its own listener and error callback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        activity.requestPermissionsOnReturn = false
                        Dexter.withContext(activity)
                            .withPermissions(
                                "android.permission.CAMERA",
                                "android.permission.READ_MEDIA_IMAGES"
                            ).withListener(AlbumPermissionListener(activity))
                            .withErrorListener(PermissionErrorCallback(18)).onSameThread().check()
                    } else {
                        activity.requestPermissionsOnReturn = false
                        Dexter.withContext(activity)
                            .withPermissions(
                                "android.permission.CAMERA",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"
                            ).withListener(AlbumPermissionCheckListener(activity))
                            .withErrorListener(PermissionErrorCallback(19)).onSameThread().check()
                    }
                }
            }

            // Type 24 finishes the rate screen whatever the result was.
            24 -> {
                (target as RateUsActivity).finish()
            }

            else -> {
                (target as FreeStyleActivity).onActivityResultReceived()
            }
        }
    }

    /**
     * Types 5 and 7 return whatever the store action or task returns. Type 6 and every other type
     * return null.
     */
    override fun execute(): Any? {
        return when (type) {
            5 -> {
                (target as StoreAction).runAction()
            }

            6 -> {
                (target as Uploader).eventStore.clear()
                null
            }

            7 -> {
                (target as StoreTask).runTask()
            }

            else -> {
                // For every context loaded from the store, the scheduler is called with 1 as its
                // second argument.
                val initializer = target as WorkInitializer
                for (context in initializer.store.loadContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                null
            }
        }
    }

    /**
     * Ignores `type`. The provider's value is cast to NativeSessionSource and installed as the
     * manager's delegate; the debug line is logged only when that tag is loggable.
     */
    override fun handle(provider: Provider<Any?>) {
        val manager = target as NativeSessionManager
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val source = provider.get() as NativeSessionSource
        manager.delegate.set(source)
    }

    /**
     * Once consent info updates, the form is loaded and shown only if the consent SDK deems it
     * required. `target` must be an Activity.
     */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
            target as Activity, ConsentFormDismissListener()
        )
    }

    /**
     * Any Dexter request error produces the same short toast; the error's details are not used.
     */
    override fun onError(dexterError: DexterError) {
        Toast.makeText(target as PermissionsActivity, "Error Occur while Granting permissions", Toast.LENGTH_SHORT).show()
    }

    /**
     * Type 28 forwards the impression view to k0_2.c. All other types forward it to k1_2.a.
     */
    override fun onImpression(view: View?) {
        when (type) {
            28 -> {
                k0_2.c(target as k0_2, view)
            }

            else -> {
                k1_2.a(target as k1_2, view)
            }
        }
    }

    /**
     * The Unity Ads token is passed directly to the mediation signal callbacks as a success.
     */
    override fun onUnityAdsTokenReady(token: String) {
        (target as SignalCallbacks).onSuccess(token)
    }

    /**
     * Ignores `type` and passes the string together with the ObjectRef target to bp.b.
     */
    override fun a(str: String) {
        bp.b(target as kotlin.jvm.internal.Ref.ObjectRef<*>, str)
    }

    /**
     * Type 14 returns true or false depending on whether the crash report was enqueued. Every
     * other type only releases a waiting thread and returns null.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            14 -> {
                if (task.isSuccessful) {
                    val result = task.result as QueuedReport
                    val logger = Logger.instance
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.getReportId())
                    val file = result.getReportFile()
                    // The report file is deleted only after a successful enqueue. A failed delete
                    // is logged as a warning but does not change the true result.
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                    true
                } else {
                    // On failure, the file is left in place and the task's exception is logged.
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    false
                }
            }

            else -> {
                (target as CountDownLatch).countDown()
                null
            }
        }
    }

    /**
     * Type 16 ignores `result` and completes with `target` itself. Every other type sets the
     * installation-auth header on the connection from the token and completes with null.
     */
    override fun then(result: Any?): Task<Any?> {
        return when (type) {
            16 -> {
                Tasks.forResult<Any?>(target as com.google.firebase.remoteconfig.internal.b_2.a_2)
            }

            else -> {
                (target as HttpURLConnection).setRequestProperty(
                    "X-Goog-Firebase-Installations-Auth", (result as InstallationToken).getToken()
                )
                Tasks.forResult<Any?>(null)
            }
        }
    }
}
