package app.info

import android.app.Activity
import android.os.Build
import android.provider.Settings

import app.bridge2.Capability

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The "Device" plugin. getInfo answers with an object describing the device:
 * uuid (the Settings.Secure ANDROID_ID), version (the Android release), sdkVersion, platform
 * ("Android"), model, manufacturer and isVirtual (true on an emulator).
 */
class InfoService : Capability(0) {

    /**
     * Each call gets its own scope on Dispatchers.Default, so exec returns at once and the answer
     * comes later.
     */
    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        // InfoCoroutine ignores actions other than getInfo.
        CoroutineScope(Dispatchers.Default).launch(block =
            InfoCoroutine(action, this, callbackId, null) as suspend CoroutineScope.() -> Unit)
    }

    fun deviceInfo(): JSONObject {
        val activity = activityRef.get() as Activity?
        val info = JSONObject()
        // Without a current activity there is no content resolver for ANDROID_ID. Then uuid is
        // JSON null rather than missing, so the key is always present.
        info.put("uuid", activity?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: JSONObject.NULL)
        info.put("version", Build.VERSION.RELEASE)
        info.put("sdkVersion", Build.VERSION.SDK_INT)
        info.put("platform", "Android")
        info.put("model", Build.MODEL)
        info.put("manufacturer", Build.MANUFACTURER)
        info.put("isVirtual", isVirtual())
        return info
    }

    /**
     * Plain substring checks: any one of the four markers makes the result true.
     */
    private fun isVirtual(): Boolean =
        Build.FINGERPRINT.contains("generic") || Build.PRODUCT.contains("sdk") ||
            Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
}
