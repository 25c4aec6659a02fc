/*
 * Routes a bridge action name to its handler function, wrapping most calls in
 * withContext(Dispatchers.IO) while write and getFile run on the caller's context. Two actions are
 * answered inline: requestAllFileSystems collects each handler's root entry into one JSON array,
 * and resolveLocalFileSystemURL turns a URI into an entry. Every result reaches the caller through
 * Capability.sendResult keyed by callbackId.
 */
package app.files

import app.bridge2.Capability
import app.bridge2.PluginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Runs the file action named by [action]; most actions do their work on the IO dispatcher.
internal suspend fun actionDispatch(
    action: String,
    plugin: FilePlugin,
    callbackId: String,
    args: JSONObject?,
) {
    // An action name matching no branch falls to else and sends no result, so that callback is
    // never answered.
    when (action) {
        "readAsText" -> withContext(Dispatchers.IO) {
            readAsText(callbackId, args, plugin)
        }

        "readAsDataURL" -> withContext(Dispatchers.IO) {
            readAsDataURL(callbackId, args, plugin)
        }

        "readAsArrayBuffer" -> withContext(Dispatchers.IO) {
            readRangeAction(callbackId, args, plugin)
        }

        "readAsBinaryString" -> withContext(Dispatchers.IO) {
            readAsBinaryString(callbackId, args, plugin)
        }

        "write" -> write(callbackId, args, plugin)

        "truncate" -> withContext(Dispatchers.IO) {
            truncate(callbackId, args, plugin)
        }

        "requestAllFileSystems" -> {
            val filesystems = JSONArray()
            // The array keeps the order of plugin.handlers, one slot per handler.
            for (handler in plugin.handlers) {
                // A handler's root entry is built once and stored in cachedRootEntry; later calls reuse it
                // even if the root changed.
                if (handler.cachedRootEntry == null) {
                    val rootUri = handler.rootUri
                    val entry = handler.getRootEntry(rootUri)
                    // When getRootEntry returns null, cachedRootEntry stays null, so the root is looked up
                    // again next call and null is put in the array.
                    handler.cachedRootEntry = entry?.let { makeEntryForUrl(it, rootUri) }
                }
                filesystems.put(handler.cachedRootEntry)
            }
            // Sent once, after every handler has been visited, with status-free PluginResult of
            // the whole array.
            Capability.sendResult(PluginResult(filesystems), callbackId)
        }

        "requestAllPaths" -> withContext(Dispatchers.IO) {
            requestAllPaths(plugin, callbackId)
        }

        "requestFileSystem" -> withContext(Dispatchers.IO) {
            requestFileSystem(callbackId, args, plugin)
        }

        "resolveLocalFileSystemURL" -> {
            // Runs on the caller's dispatcher, not IO, because it has no withContext wrapper.
            try {
                // Null args, a missing "uri" key or a non-String value throws here and is answered
                // with code 6.
                val uri = args!!.get("uri") as String
                // A null from resolveUrl fails the !! check, which also ends in the code 6 reply.
                val entry = plugin.resolveUrl(uri)!!
                Capability.sendResult(PluginResult(1, entry), callbackId)
            } catch (_: Exception) {
                Capability.sendResult(PluginResult(6), callbackId)
            }
        }

        "getFile" -> getFile(callbackId, args, plugin)

        "getDirectory" -> withContext(Dispatchers.IO) {
            getDirectoryAction(callbackId, args, plugin)
        }

        "getFileMetadata" -> withContext(Dispatchers.IO) {
            getMetadataAction(callbackId, args, plugin)
        }

        "remove" -> withContext(Dispatchers.IO) {
            remove(callbackId, args, plugin)
        }

        "removeRecursively" -> withContext(Dispatchers.IO) {
            removeRecursively(callbackId, args, plugin)
        }

        "fileExists" -> withContext(Dispatchers.IO) {
            fileExistsAction(callbackId, args, plugin)
        }

        "readEntries" -> withContext(Dispatchers.IO) {
            readEntries(callbackId, args, plugin)
        }

        else -> Unit
    }
}
