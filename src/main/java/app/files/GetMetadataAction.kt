/*
 * Finds the handler for a parsed local URL and sends its metadata with status 1, or status 6 when
 * anything fails.
 */
package app.files

import app.bridge2.Capability
import app.bridge2.PluginResult
import org.json.JSONObject

internal suspend fun getMetadataAction(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    // Read outside the try, so null args or a missing "localURL" throws to the caller and no
    // result is sent.
    val localUrl = args!!.get("localURL") as String
    try {
        val url = FileSystemUrl.parse(localUrl)
        val handler: Filesystem? = plugin.findHandler(url)
        if (handler == null) {
            // No installed handlers for this URL: answered once, with code 1.
            Capability.sendResult(PluginResult(6, 1), callbackId)
            return
        }
        // A null metadata fails !! and is caught, giving a plain code 6 reply.
        val metadata = handler.getMetadata(url)!!
        Capability.sendResult(PluginResult(1, metadata), callbackId)
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}
