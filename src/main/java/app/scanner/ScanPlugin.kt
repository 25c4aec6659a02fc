/*
 * Exposes a scan action that makes sure the camera permission is held, then launches a capture
 * activity configured from the call's options. exec keeps the callback id and options in fields
 * because, when permission is missing, scanning continues later in onRequestPermissionResult,
 * which reads them back. The launcher is registered on the root activity when the plugin is built,
 * so that activity must already be in AppState.rootActivityRef.
 */
package app.scanner

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED

import app.bridge2.Capability
import app.bridge2.PluginResult
import app.cache.TaskCallbackDispatcher
import app.common.Helpers
import state.AppState
import app.scan.ScanConfig

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.D_2

import capabilities.codeScanner.CustomCaptureActivity

import com.mellezo.app.MainActivity

import java.util.Arrays

import org.json.JSONObject

class ScanPlugin: Capability(0)
{
    val permissions = arrayOf<String>(
        Manifest.permission.CAMERA
    )
    @JvmField var callbackId:String? = null
    var options: JSONObject? = JSONObject()
    val launcher: ActivityResultLauncher<Any?> = (AppState.rootActivityRef.get()!! as MainActivity).registerForActivityResult(D_2(4), TaskCallbackDispatcher(14,this))

    override fun exec(action: String, callbackId: String, options: JSONObject?)
    {
        if (action == "scan")
        {
            this.callbackId = callbackId
            this.options = options

            for (permission in permissions) {
                val ctx = AppState.rootActivityRef.get()!! as MainActivity
                // Any missing permission requests the whole set and defers scanning to the
                // permission callback.
                if (ctx.checkSelfPermission(permission) != PERMISSION_GRANTED) {
                    Helpers.requestPermissions(
                        this,
                        0,
                        permissions
                    )
                    return
                }
            }
            startScan(options!!)
        }
    }

    /**
     * A single denied entry fails the stored callback with result 3 and stops. Only request code
     * 0, the one exec uses, goes on to scan.
     */
    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        for (result in grantResults) {
            if (result == PERMISSION_DENIED) {
                if (callbackId != null) {
                    sendResult(PluginResult(3, "Illegal access"), callbackId!!)
                }
                return
            }
        }
        if (requestCode == 0) {
            startScan(options!!)
        }
    }

    fun startScan(json: JSONObject)
    {
        // Every setting is read from the configs object, so options must contain it. Missing keys
        // fall back to the defaults given here.
        val args = json.optJSONObject("configs") as JSONObject
        val config = ScanConfig()
        // preferFrontCamera true gives camera id 1, otherwise 0.
        val cameraId = if(args.optBoolean("preferFrontCamera",false)) 1 else 0
        config.captureActivity = CustomCaptureActivity::class.java

        if(cameraId >=0)
        {
            config.put(cameraId,"SCAN_CAMERA_ID")
        }
        config.put(cameraId, "cameraId")
        // The beep setting is inverted: disableSuccessBeep true stores beepEnabled false.
        config.put(!args.optBoolean("disableSuccessBeep",false), "beepEnabled")
        config.put(args.optBoolean("showFlipCameraButton",false), "showFlipCameraButton")
        config.put(args.optBoolean("showTorchButton",false), "showTorchButton")
        config.put(args.optString("prompt"), "promptText")
        // When formats is present, its whole string becomes one list element; otherwise formats is
        // cleared to null.
        if(args.has("formats"))
        {
            config.formats = Arrays.asList(args.optString("formats"))
        }
        else
            config.formats = null
        launcher.launch(config)
    }

}
