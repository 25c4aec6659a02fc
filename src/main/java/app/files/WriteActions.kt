package app.files

import android.Manifest
import app.bridge2.Capability
import app.bridge2.PluginResult
import org.json.JSONObject

/**
 * Writes "data" (Base64 when "isBinary") into "localURL" at "position"; answers the number of
 * bytes written. Outside the app's directories the write permission is asked for first and the
 * write is replayed from the pending request.
 */
internal suspend fun write(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val localUrl = args!!.get("localURL") as String
        // resolveUrl needs the file to exist, so a missing file answers status 6 before any
        // permission check.
        val nativeUrl = plugin.resolveUrl(localUrl)!!.getString("nativeURL")
        if (!plugin.hasPermission(nativeUrl, 3)) {
            // Stored as action 1 so the replay runs this write; no answer is sent until the
            // permission answer.
            requestPermission(
                plugin,
                plugin.pendingRequests.createPendingResult(1, args, callbackId).id,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
            return
        }
        val data = args.get("data") as String
        // A missing position writes from the start, replacing the file's content.
        val position = args.optLong("position", 0L)
        val isBinary = args.optBoolean("isBinary", false)
        val url = plugin.resolveLocalUrl(localUrl)!!
        val written = plugin.findHandler(url)!!.write(url, data, position, isBinary)
        Capability.sendResult(PluginResult(written), callbackId)
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}

/** Cuts "localURL" to "size" bytes; answers the resulting length. */
internal suspend fun truncate(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val url = plugin.resolveLocalUrl(args!!.get("localURL") as String)!!
        // getLong throws when "size" is missing, which answers status 6.
        val size = args.getLong("size")
        val length = plugin.findHandler(url)!!.truncate(url, size)
        Capability.sendResult(PluginResult(length), callbackId)
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}
