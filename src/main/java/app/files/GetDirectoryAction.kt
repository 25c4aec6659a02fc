package app.files

import android.Manifest
import app.bridge2.Capability
import app.bridge2.PluginResult
import org.json.JSONObject

// With "create" the write permission is checked, otherwise the read permission; the entry is only sent when no request was made.
internal suspend fun getDirectoryAction(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val baseUrl = args!!.get("internalURL") as String
        val name = args.get("path") as String
        val nativeUrl = plugin.resolveUrl(baseUrl)!!.getString("nativeURL")
        val options = args.get("options") as JSONObject
        if (options.get("create") as Boolean) {
            // Without the permission a request is made; the action is replayed later from the
            // pending request with the same args and callbackId.
            if (!plugin.hasPermission(nativeUrl, 3)) {
                requestPermission(
                    plugin,
                    plugin.pendingRequests.createPendingResult(2, args, callbackId).id,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                )
                return
            }
        } else if (!plugin.hasPermission(nativeUrl, 4)) {
            requestPermission(
                plugin,
                plugin.pendingRequests.createPendingResult(2, args, callbackId).id,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            return
        }
        // The final true argument to getEntry is what makes this a directory lookup rather than a
        // file lookup.
        val entry = plugin.getEntry(baseUrl, name, options, true)!!
        Capability.sendResult(PluginResult(1, entry), callbackId)
    } catch (_: Exception) {
        // Any missing or mistyped argument, null resolution or null entry is answered with status
        // 6.
        Capability.sendResult(PluginResult(6), callbackId)
    }
}
