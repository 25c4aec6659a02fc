/*
 * Zips a folder into an archive file for one plugin call and sends one result under callId: code 1
 * on success, or 9 with the error text on failure. Paths are resolved, parent folders are made
 * under host.lock, and host.progress is reset before ZipPlugin.zipFolderInto runs.
 */
package app.archive

import app.bridge2.Capability
import app.bridge2.PluginResult
import app.bridge2.ResourceApi
import org.json.JSONObject
import java.io.File

class FolderZipper(private val host: ZipPlugin, private val callId: String, private val options: JSONObject?) {
    suspend fun zip() {
        val localOptions = options
        if (localOptions == null) {
            // Returns before the try, so this is the only result sent on this path.
            return Capability.sendResult(PluginResult(9, "Invalid options"), callId)
        }
        var result = PluginResult(1)
        try {
            val source = localOptions["folderPath"] as String
            val destination = localOptions["destinationURL"] as String

            // A plain substring test on the unresolved strings, e.g. source /data/a rejects
            // /data/a/out.zip.
            if (destination.contains(source)) {
                throw IllegalArgumentException("Destination URL cannot be inside the source folder")
            }

            val resourceApi = ResourceApi()
            // An unresolvable path throws here and ends as code 9.
            val destinationPath = resourceApi.resolveFilePath(destination)!!
            val sourcePath = resourceApi.resolveFilePath(source)!!

            synchronized(host.lock) {
                val dirs = File(destinationPath).parentFile
                if (dirs != null && !dirs.exists()) {
                    dirs.mkdirs()
                }
            }
            val progressData = host.progress
            // Reset before counting so the totals describe only this run.
            progressData.processed = 0L
            progressData.total = ZipPlugin.countFiles(sourcePath).toLong()
            ZipPlugin.zipFolderInto(host, File(sourcePath), callId, File(destinationPath))
            result = PluginResult(1)
        } catch (e: Exception) {
            result = PluginResult(9, e.toString())
        } finally {
            Capability.sendResult(result, callId)
        }
    }
}
