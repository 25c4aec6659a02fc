package app.files

import org.json.JSONObject
import java.net.MalformedURLException

// Reads the bytes between offsetStart and offsetEnd; the result goes out through the callback.
internal suspend fun readRangeAction(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    val url = args!!.get("localURL") as String
    val start = args.getLong("offsetStart")
    val end = args.getLong("offsetEnd")
    val fileSystemUrl = FileSystemUrl.parse(url)!!
    val handler: Filesystem? = plugin.findHandler(fileSystemUrl)
    if (handler == null) {
        // Unlike the other actions, failures here are thrown to the caller instead of being sent
        // through the callback.
        throw MalformedURLException("No installed handlers for this URL")
    }
    handler.readRange(fileSystemUrl, start, end, ReadRangeCallback(plugin, callbackId))
}
