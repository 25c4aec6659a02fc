package app.scanner

import android.Manifest
import android.content.pm.PackageManager.PERMISSION_DENIED

import kotlinx.coroutines.CoroutineScope as TaskScope
import app.bridge2.Capability
import app.bridge2.PluginResult
import app.cache.TaskCallbackDispatcher
import app.common.Helpers
import state.AppState
import app.scan.ScanConfig

import androidx.activity.result.c_2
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
    /**
     * Registered at construction, so the root activity must already exist or this throws.
     */
    val launcher: c_2 = (AppState.rootActivityRef.get()!! as MainActivity).registerForActivityResult(D_2(4), TaskCallbackDispatcher(14,this))

    override fun exec(action: String, callbackId: String, options: JSONObject?)
    {
        if (action == "scan")
        {
            // Kept so the permission callback can start or reject this same request.
            this.callbackId = callbackId
            this.options = options

            for (p in permissions) {
                val ctx = AppState.rootActivityRef.get()!! as MainActivity
                // Any missing permission requests the whole set and defers scanning to the
                // permission callback; 0 means granted.
                if (ctx.checkSelfPermission(p) != 0) {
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

    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        // A single denial rejects the request with status 3 and no scan starts.
        for (result in grantResults) {
            if (result == PERMISSION_DENIED) {
                if (callbackId != null) {
                    sendResult(PluginResult(3, "Illegal access"), callbackId!!)
                }
                return
            }
        }
        // Only request code 0, the one passed in exec, starts the scan.
        if (requestCode == 0) {
            startScan(options!!)
        }
    }

    fun startScan(json: JSONObject)
    {
        // A missing "configs" object throws here, because the cast rejects null.
        val args = json.optJSONObject("configs") as JSONObject
        val configs = ScanConfig()
        // Front camera maps to 1, back camera to 0.
        val cameraId = if(args.optBoolean("preferFrontCamera",false)) 1 else 0
        configs.captureActivity = CustomCaptureActivity::class.java

        if(cameraId >=0)
        {
            configs.put(cameraId,"SCAN_CAMERA_ID")
        }
        configs.put(cameraId, "cameraId")
        // Inverted option: the beep stays on unless it is disabled.
        configs.put(!args.optBoolean("disableSuccessBeep",false), "beepEnabled")
        configs.put(args.optBoolean("showFlipCameraButton",false), "showFlipCameraButton")
        configs.put(args.optBoolean("showTorchButton",false), "showTorchButton")
        configs.put(args.optString("prompt"), "promptText")
        if(args.has("formats"))
        {
            // The whole formats string becomes a single list element; it is not split.
            configs.formats = Arrays.asList(args.optString("formats"))
        }
        else
            configs.formats = null
        launcher.launch(configs)
    }

}
