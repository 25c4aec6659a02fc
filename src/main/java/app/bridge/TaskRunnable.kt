/*
 * Packs many small deferred actions into one Runnable, so each can be posted to a Handler or run
 * directly. The constructor stores an untyped target and argument, and run() casts them according
 * to kind. Callers pick kind when they build the instance, so a mismatch between kind and the
 * actual types surfaces only as a ClassCastException inside run(). Several branches deliver
 * results elsewhere: to a ResultCallback, a TaskCompletion, a DeferredProvider handler, an
 * activity result or a web view. The secondary constructor fixes kind 5 for status bar styles.
 */
package app.bridge

import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.fragment.app.u_2

import com.google.zxing.ResultMetadataType
import app.billing.PurchaseFlowParams
import app.bridge2.ActivityWrapper
import app.callback.ResultCallback
import app.components.Collector
import app.components.DeferredProvider
import app.concurrent.TaskCompletion
import app.concurrent.ThreadTask
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.handler.HandlerFactory
import app.inject.Value
import app.purchase.PurchaseCapability
import app.scan.ScanRequest
import app.scan.ScanSession
import app.splash.SplashListener
import app.splashscreen.SplashHolder
import app.statusbar.StatusBarCapability
import androidx.core.view.WindowInsetsControllerCompat
import app.util.InstallRunnable
import app.util.ReleasableLock

import capabilities.codeScanner.CustomCaptureActivity

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.M1_2
import com.mellezo.app.MainActivity

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

// ===========================================================================================
// Runnable that can be posted to a Handler or run directly. What run() does depends on
// [kind]; [target] and [argument] are the objects the action works on.
//
// kind:
//      0 = LocalNotificationCapability: evaluate a script in the web view
//      1 = FontCallback: apply a typeface
//      2 = PurchaseCapability: launch the purchase flow
//      3 = ResultCallback: complete with the result of a Callable
//      4 = SplashHolder: bring the splash view to front and notify the listener
//      5 = StatusBarCapability: apply a status bar style
//      6 = StatusBarCapability: apply the status bar color from JSON arguments
//      7 = JobInfoSchedulerService: finish a job
//      8 = ReleasableLock: run a runnable, then release
//      9 = post the delayed InstallRunnable
//      10= ScanSession: return the scan result to the activity
//      11= MainActivity: evaluate a script in the web view
//      12= DeferredProvider: set the provider once
//      13= Collector: add a value
//      14= ThreadTask: run with thread priority and policy
//      15= Callable: complete a TaskCompletion with its result
//      else = CustomCaptureActivity: update the button visibility
// ===========================================================================================
class TaskRunnable(val target: Any?, val kind: Int, val argument: Any?) : Runnable {

    /**
     * Swaps the order: the capability becomes target and the style string becomes argument, as
     * kind 5 reads them.
     */
    constructor(style: String, capability: StatusBarCapability) : this(capability, 5, style)

    override fun run() {
        // Set only by kind 10, when a frame image is saved.
        var imagePath: String? = null
        when (kind) {
            // Needs the main thread, which is why LocalNotificationCapability posts this runnable
            // to the main looper.
            0 -> (target as LocalNotificationCapability).webView.evaluateJavascript(argument as String, null)
            1 -> (target as FontCallback).onFontRetrieved(argument as Typeface)
            2 -> {
                val purchase = target as PurchaseCapability
                val status = purchase.status
                // A nonzero status code fails the call with an error code and the status text;
                // code 0 launches the flow.
                if (status.code != 0) {
                    Log.d("PURCHASE CAPABILITY",
                        "initiatePurchaseFlow() -> Failed: Failed to execute service request. " + PurchaseCapability.describe(status))
                    purchase.sendError(6777014, "Failed to execute service request. " + PurchaseCapability.describe(purchase.status))
                } else {
                    Log.d("PURCHASE CAPABILITY", "initiatePurchaseFlow() -> launchBillingFlow.")
                    // ActivityWrapper.instance keeps a single pending command waiting for an
                    // activity result.
                    val dispatcher = ActivityWrapper.instance
                    // A capability still waiting for a result gets an empty result first
                    dispatcher.pendingCommand?.onActivityResult(dispatcher.requestCode, 0, null)
                    // The purchase becomes the pending command, so a later launch through this
                    // path will hand it an empty result the same way.
                    dispatcher.pendingCommand = purchase
                    // storeClient must already be set, and argument must be the
                    // PurchaseFlowParams.
                    purchase.storeClient!!.launchFlow(purchase.activity, argument as PurchaseFlowParams)
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = argument as ResultCallback<Any?>
                @Suppress("UNCHECKED_CAST")
                val task = target as Callable<Any?>
                try {
                    // Any exception from call() fails the promise instead of escaping the
                    // posted runnable.
                    callback.complete(task.call())
                } catch (e: Exception) {
                    // The failure goes to the callback's promise rather than through complete.
                    callback.promise.fail(e)
                }
            }
            4 -> {
                val holder = target as SplashHolder
                val listener = argument as SplashListener
                (holder.impl as M1_2).J().bringToFront()
                listener.onExit(holder)
            }
            5 -> {
                val style = argument as String
                val capability = target as StatusBarCapability
                // An empty style does nothing; any other string that is not one of the two names
                // only logs.
                if (style.length > 0) {
                    val window = capability.window
                    val decorView = window.decorView
                    // Icon contrast is set on the window's insets controller, separately from the
                    // color set through the capability.
                    val insets = WindowInsetsControllerCompat(window, decorView)
                    // styleDefault pairs a white bar with dark icons (light status bars true);
                    // lightContent pairs black with light icons.
                    if (style == "styleDefault") {
                        capability.setStatusBarColor("#FFFFFF")
                        insets.setAppearanceLightStatusBars(true)
                    } else if (style == "lightContent") {
                        capability.setStatusBarColor("#000000")
                        insets.setAppearanceLightStatusBars(false)
                    } else {
                        Log.e("STATUS BAR CAPABILITY",
                            "Invalid style, must be either 'default' or 'lightContent'")
                    }
                }
            }
            6 -> {
                // Unlike kind 5, the capability is the argument here and the JSON arguments are
                // the target.
                val capability = argument as StatusBarCapability
                val args = target as JSONObject?
                try {
                    // A missing hexString raises JSONException, which is caught and logged.
                    val hexString = args!!.getString("hexString")
                    capability.setStatusBarColor(hexString)
                } catch (e: JSONException) {
                    Log.e("STATUS BAR CAPABILITY", "Invalid hexString argument, use f.i. '#777777'")
                }
            }
            // false tells the scheduler the job needs no reschedule.
            7 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            8 -> {
                val runnable = argument as Runnable
                val lock = target as ReleasableLock
                // finally releases the lock even when the runnable throws; the exception still
                // propagates.
                try {
                    runnable.run()
                } finally {
                    lock.release()
                }
            }
            9 -> {
                val handler = HandlerFactory.create(Looper.getMainLooper())
                // nextInt(1000) gives 0 to 999, so with 5000 added the InstallRunnable runs 5000
                // to 5999 ms later, for example 5000 + 412 = 5412 ms.
                val delay = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(InstallRunnable(argument as Context, 1), (delay + 5000).toLong())
            }
            10-> {
                val session = (target as u_2).b as ScanSession
                // When set, the frame is also saved as a JPEG file and its path goes into the
                // result.
                val image = session.withImage
                val request = argument as ScanRequest
                val context = session.activity

                if (image) {
                    val frame = request.frame
                    val luminance = frame.luminance
                    val width = luminance.width
                    val height = luminance.height
                    val frameRect = Rect(0, 0, width, height)
                    val yuvImage = YuvImage(luminance.data, frame.format, luminance.width, luminance.height, null)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // BitmapFactory cannot decode raw YUV, so the frame is first compressed to
                    // JPEG at quality 90 over the full frame rectangle.
                    yuvImage.compressToJpeg(frameRect, 90, byteArrayOutputStream)
                    val byteArray = byteArrayOutputStream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each dimension, so a 1280x720 frame decodes to
                    // 640x360.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                    val rotation = frame.rotation
                    // Rotation is applied to the decoded bitmap so the stored image follows
                    // frame.rotation; 0 skips the extra copy.
                    if (rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The file goes in the app cache dir with a generated name between the
                        // prefix and suffix. On IOException only a warning is logged, and the
                        // result is sent without an image path.
                        val tempFile = File.createTempFile("barcodeimage", ".jpg", context.cacheDir)
                        val fileOutputStream = FileOutputStream(tempFile)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
                        fileOutputStream.close()
                        imagePath = tempFile.absolutePath
                    } catch (e: IOException) {
                        Log.w("h", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val result = request.result
                // Action and extra names follow the ZXing scan result intent, so callers read the
                // standard keys.
                val resultIntent = Intent("com.google.zxing.client.android.SCAN")
                resultIntent.addFlags(524288)
                resultIntent.putExtra("SCAN_RESULT", result.text)
                resultIntent.putExtra("SCAN_RESULT_FORMAT", result.format.toString())
                val rawBytes = result.rawBytes
                // Empty raw bytes are left out, as if absent.
                if (rawBytes != null && rawBytes.size > 0) {
                    resultIntent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        resultIntent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION]!!.toString())
                    }
                    // The orientation is stored as a Number and passed on as an int.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        resultIntent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        resultIntent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Each segment becomes its own numbered extra,
                        // SCAN_RESULT_BYTE_SEGMENTS_0, _1 and so on, in iteration order.
                        var i = 0
                        for (byteSegment in byteSegments) {
                            resultIntent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", byteSegment)
                            i++
                        }
                    }
                }
                if (imagePath != null) {
                    resultIntent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // The result is set before finishing so the calling activity receives it.
                context.setResult(Activity.RESULT_OK, resultIntent)
                session.finish()
            }
            // Same as kind 0, but on the main activity's web view.
            11-> (target as MainActivity).appView.evaluateJavascript(argument as String, null)
            12-> {
                val provider = target as DeferredProvider
                val value = argument as Value<*>
                // Only an EMPTY delegate may be replaced, so a second call throws before any state
                // changes.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and cleared and the delegate set in one locked step; the
                // handler is then called outside the lock.
                val handler = synchronized(provider) {
                    val handler = provider.handler
                    provider.handler = null
                    provider.delegate = value
                    handler
                }
                // A handler registered before the value arrived is handed the value now.
                handler?.accept(value)
            }
            13-> {
                val collector = target as Collector
                val value = argument as Value<*>
                synchronized(collector) {
                    val values = collector.values
                    // values is null until the collector is ready. Until then the Value itself is
                    // kept in pending rather than its resolved get().
                    if (values == null) {
                        collector.pending.add(value)
                    } else {
                        values.add(value.get())
                    }
                }
            }
            14-> {
                val task = target as ThreadTask
                // Priority and StrictMode policy apply to the calling thread and stay in effect
                // after the runnable returns.
                Process.setThreadPriority(task.priority)
                // A null policy leaves the thread's current policy unchanged.
                task.policy?.let { StrictMode.setThreadPolicy(it) }
                (argument as Runnable).run()
            }
            15-> {
                val callable = target as Callable<*>
                val completion = argument as u_2
                try {
                    // Any exception from call() fails the completion instead of escaping run().
                    val result = callable.call()
                    @Suppress("UNCHECKED_CAST")
                    (completion.b as TaskCompletion<Any?>).complete(result)
                } catch (e: Exception) {
                    @Suppress("UNCHECKED_CAST")
                    (completion.b as TaskCompletion<Any?>).fail(e)
                }
            }
            else -> {
                val activity = target as CustomCaptureActivity
                val button: View = argument as Button
                // The flash button shows only when the device has a flash and cameraId is 0; any
                // other camera hides it.
                button.visibility = if (!activity.hasFlash || activity.cameraId != 0) View.GONE else View.VISIBLE
            }
        }
    }
}
