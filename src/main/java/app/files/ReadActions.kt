package app.files

import android.util.Base64
import app.bridge2.Capability
import app.bridge2.PluginResult
import java.nio.charset.Charset
import org.json.JSONObject

/**
 * Reads "localURL" from "offsetStart" to "offsetEnd" (the end of the file when absent or negative)
 * and hands the bytes and MIME type to [answer]; a failure answers status 6.
 */
private fun readBytes(
    callbackId: String,
    args: JSONObject?,
    plugin: FilePlugin,
    answer: (ByteArray, String?) -> PluginResult,
) {
    try {
        val url = plugin.resolveLocalUrl(args!!.get("localURL") as String)!!
        val handler = plugin.findHandler(url)!!
        val start = args.optLong("offsetStart", 0L)
        // optLong answers the default for a missing key, so the read runs to the end of the file.
        val end = args.optLong("offsetEnd", -1L)
        // The callback runs inside readRange, so the answer is sent before it returns. A throw
        // there, such as an unknown encoding, lands in the catch.
        handler.readRange(url, start, end) { input, contentType ->
            Capability.sendResult(answer(input.readBytes(), contentType), callbackId)
        }
    } catch (_: Exception) {
        // Every read failure answers code 1, whatever threw.
        Capability.sendResult(PluginResult(6, 1), callbackId)
    }
}

/** The text in "encoding" (UTF-8 when absent). */
internal suspend fun readAsText(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    // An empty "encoding" counts as absent.
    val encoding = args?.optString("encoding", "UTF-8")?.ifEmpty { "UTF-8" } ?: "UTF-8"
    readBytes(callbackId, args, plugin) { bytes, _ ->
        PluginResult(1, String(bytes, Charset.forName(encoding)))
    }
}

/** A "data:<type>;base64,..." URL of the bytes. */
internal suspend fun readAsDataURL(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    readBytes(callbackId, args, plugin) { bytes, contentType ->
        val base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // An unknown MIME type gives "data:;base64,...". NO_WRAP keeps the URL on one line.
        PluginResult(1, "data:${contentType ?: ""};base64,$base64")
    }
}

/** One character per byte (code points 0 to 255). */
internal suspend fun readAsBinaryString(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    readBytes(callbackId, args, plugin) { bytes, _ ->
        PluginResult(1, String(bytes, Charsets.ISO_8859_1))
    }
}
