package app.files

import android.Manifest
import app.bridge2.Capability
import app.bridge2.PluginResult
import org.json.JSONObject

/**
 * Like getDirectory, for a file: with "create" the write permission is checked, otherwise the
 * read permission, and the entry is only sent when no request was made.
 */
internal suspend fun getFile(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val baseUrl = args!!.get("internalURL") as String
        val name = args.get("path") as String
        val nativeUrl = plugin.resolveUrl(baseUrl)!!.getString("nativeURL")
        val options = args.optJSONObject("options")
        val create = options?.optBoolean("create") ?: false
        // These type codes match hasPermission: 3 checks the write permission and 4 the read
        // permission.
        val type = if (create) 3 else 4
        if (!plugin.hasPermission(nativeUrl, type)) {
            // The action is stored as 0 (getFile), so the permission answer replays this same call
            // with the same args.
            requestPermission(
                plugin,
                plugin.pendingRequests.createPendingResult(0, args, callbackId).id,
                if (create) Manifest.permission.WRITE_EXTERNAL_STORAGE else Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            // Nothing is sent here. The callback is answered later, either by the replay or with
            // status 3 on a denial.
            return
        }
        val entry = plugin.getEntry(baseUrl, name, options, false)!!
        Capability.sendResult(PluginResult(1, entry), callbackId)
    } catch (_: Exception) {
        // Any failure answers status 6 with no code. This covers a missing argument, a URL naming
        // nothing, or a failed create.
        Capability.sendResult(PluginResult(6), callbackId)
    }
}

/** The file system URL named by "localURL"; a file system's root may not be removed. */
private fun removableUrl(args: JSONObject?, plugin: FilePlugin): FileSystemUrl {
    val url = plugin.resolveLocalUrl(args!!.get("localURL") as String)!!
    // Both "" and "/" name the root itself, because fileFor maps an empty relative path to
    // rootDir.
    if (url.path == "" || url.path == "/") {
        throw IllegalArgumentException("You can't delete the root directory")
    }
    return url
}

/** Removes a file or an empty directory. */
internal suspend fun remove(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val url = removableUrl(args, plugin)
        if (plugin.findHandler(url)!!.remove(url)) {
            Capability.sendResult(PluginResult(1), callbackId)
        } else {
            // A false from the handler means nothing was deleted; it carries code 6, unlike a
            // thrown failure.
            Capability.sendResult(PluginResult(6, 6), callbackId)
        }
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}

/** Removes a directory with everything in it. */
internal suspend fun removeRecursively(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        val url = removableUrl(args, plugin)
        if (plugin.findHandler(url)!!.removeRecursively(url)) {
            Capability.sendResult(PluginResult(1), callbackId)
        } else {
            Capability.sendResult(PluginResult(6, 6), callbackId)
        }
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}

/** Answers the entries of the directory "localURL" as an array. */
internal suspend fun readEntries(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    try {
        // A plain file answers an empty array rather than failing.
        val url = plugin.resolveLocalUrl(args!!.get("localURL") as String)!!
        val entries = plugin.findHandler(url)!!.readEntries(url)
        Capability.sendResult(PluginResult(entries), callbackId)
    } catch (_: Exception) {
        Capability.sendResult(PluginResult(6), callbackId)
    }
}
