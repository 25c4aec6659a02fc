/*
 * Answers with a boolean whether a path exists inside external storage. The answer is false when
 * storage is not mounted, the path is empty, or the resolved file lies outside the storage root.
 */
package app.files

import android.os.Environment
import app.bridge2.Capability
import app.bridge2.PluginResult
import java.io.File
import org.json.JSONObject

// A path that does not already begin with the external storage directory is taken as relative to it.
internal suspend fun fileExistsAction(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    // This read is outside any try, so null args or a missing "path" throws out of the action with
    // no result sent.
    val path = args!!.get("path") as String
    var exists = false
    if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
        if (path != "") {
            val base = Environment.getExternalStorageDirectory()
            val directory = base.toString()
            // For example, with directory "/storage/x", path "a/b" becomes "/storage/x/a/b", while
            // "/storage/x/a" is used as given.
            val file =
                if (path.startsWith(directory)) File(path)
                else File("$directory/$path")
            // isWithin runs first, so exists() is only checked for files that resolve inside base.
            exists = isWithin(base, file) && file.exists()
        }
    }
    Capability.sendResult(PluginResult(exists), callbackId)
}

private fun isWithin(base: File, file: File): Boolean {
    return try {
        val basePath = base.canonicalPath
        val target = file.canonicalPath
        // Canonical paths resolve ".." and links first; the separator suffix keeps a sibling like
        // "/base2" from matching "/base".
        target == basePath || target.startsWith(basePath + File.separator)
    } catch (_: java.io.IOException) {
        // A path that cannot be canonicalized counts as outside, giving false.
        false
    }
}
