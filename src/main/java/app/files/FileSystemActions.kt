package app.files

import android.net.Uri
import android.util.Log
import app.bridge2.ActivityWrapper
import app.bridge2.Capability
import app.bridge2.PluginResult
import org.json.JSONException
import org.json.JSONObject

/**
 * The entry object for [url]: name, fullPath, file system name and number (0 only for
 * "temporary"), and [nativeUri] as nativeURL (with a trailing slash for directories).
 */
internal fun makeEntryForUrl(url: FileSystemUrl, nativeUri: Uri): JSONObject? {
    return try {
        val path = url.path
        // One trailing slash is dropped so that the name is the last segment: "/a/b/" gives "b",
        // and the root "/" gives "".
        val trimmed = if (path.endsWith("/")) path.substring(0, path.length - 1) else path
        val name = trimmed.split(Regex("/+")).last()
        val entry = JSONObject()
        entry.put("isFile", !url.isDirectory)
        entry.put("isDirectory", url.isDirectory)
        entry.put("name", name)
        entry.put("fullPath", path)
        entry.put("filesystemName", url.fsName)
        // Only "temporary" reports 0; every other file system, "cache" included, reports 1.
        entry.put("filesystem", if (url.fsName == "temporary") 0 else 1)
        var nativeUrl = nativeUri.toString()
        // A directory's nativeURL always ends in "/", whether or not nativeUri carries one.
        if (url.isDirectory && !nativeUrl.endsWith("/")) {
            nativeUrl += "/"
        }
        entry.put("nativeURL", nativeUrl)
        entry
    } catch (e: JSONException) {
        Log.e("FILE CAPABILITY", "Could not make an entry for $url", e)
        null
    }
}

internal suspend fun requestAllPaths(plugin: FilePlugin, callbackId: String) {
    Capability.sendResult(PluginResult(1, plugin.allPaths()), callbackId)
}

/**
 * Answers the file system of the given "type" (an index into the handlers) with its name and
 * root entry; status 6 with code 1 when there is none, code 10 when "size" exceeds its free space.
 */
internal suspend fun requestFileSystem(callbackId: String, args: JSONObject?, plugin: FilePlugin) {
    // A missing type becomes -1; that, or an index past the list, answers code 1.
    val type = args?.optInt("type", -1) ?: -1
    val requiredSize = args?.optLong("size", 0L) ?: 0L
    val handler = plugin.handlers.getOrNull(type)
    if (handler == null) {
        Capability.sendResult(PluginResult(6, 1), callbackId)
        return
    }
    // Free space is only read when a positive size was asked for, so a size of 0 or below always
    // passes.
    val available = if (requiredSize > 0) handler.freeSpace() else 0L
    if (available < requiredSize) {
        Capability.sendResult(PluginResult(6, 10), callbackId)
        return
    }
    // root is null when rootUri does not map back into this file system. JSONObject.put with a
    // null value leaves the key out.
    val root = handler.getRootEntry(handler.rootUri)?.let { makeEntryForUrl(it, handler.rootUri) }
    val fileSystem = JSONObject()
    fileSystem.put("name", handler.name)
    fileSystem.put("root", root)
    Capability.sendResult(PluginResult(1, fileSystem), callbackId)
}

/**
 * Asks the activity for [permission] through ActivityWrapper's pending requests; the answer comes
 * back to [plugin]'s onRequestPermissionResult with [requestCode].
 */
internal fun requestPermission(plugin: Capability, requestCode: Int, permission: String) {
    ActivityWrapper.instance.requestPermissions(plugin, requestCode, arrayOf(permission))
}
