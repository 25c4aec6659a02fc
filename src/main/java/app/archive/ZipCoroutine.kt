package app.archive

import app.bridge2.Capability
import app.bridge2.PluginResult
import app.bridge2.ResourceApi
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream
import org.json.JSONArray
import org.json.JSONObject

internal suspend fun zip(
    args: JSONObject,
    plugin: ZipPlugin,
    callbackId: String,
) {
    // Initialize default status (1 reports success, 9 an error)

    var status = PluginResult(1)

    // Parse JSON arguments
    val sourcePaths = args.get("paths") as JSONArray
    val destinationUrl = args.get("destinationURL") as String

    var resourceApi = ResourceApi()
    val destinationPath = resourceApi.resolveFilePath(destinationUrl)!!

    val sourceFileList = mutableListOf<String>()
    // Shares plugin.lock with unzip so concurrent runs do not race creating the same parent
    // directories.
    synchronized(plugin.lock) {
        val parentDir = File(destinationPath).parentFile
        if (parentDir != null && !parentDir.exists()) {
            parentDir.mkdirs()
        }
    }

    val zipFile = File(destinationPath)

    // Opened before the try, so a failure here throws out of zip without sending any result.
    val fileOutputStream = FileOutputStream(zipFile)

    val bufferedOutputStream = BufferedOutputStream(fileOutputStream, 32 * 1024)    // 32kb

    val zipOutputStream = ZipOutputStream(bufferedOutputStream)

    try {
        // Total starts at the number of paths and then adds each file's length, while loaded
        // below rises by one per source.
        plugin.progress.total = sourcePaths.length().toLong()
        plugin.progress.loaded = 0

        // Resolve all file paths with validation
        var i = 0
        val sourcePathCount = sourcePaths.length()

        while (i < sourcePathCount) {
            val pathString = sourcePaths.getString(i)

            // Each path is checked against the destination before any file is added, so one bad
            // path aborts the whole zip with nothing written.
            if (!destinationUrl.contains(pathString)) {
                // Validation passed - add to list
                val sourcePath = resourceApi.resolveFilePath(pathString)!!
                sourceFileList.add(sourcePath)

                plugin.progress.total += plugin.fileLength(sourcePath)
            } else {
                throw IllegalArgumentException("Destination URL cannot be inside the source folder")
            }

            i++
        }

        // Process each file with progress tracking
        for (source in sourceFileList) {
                plugin.addToZip(File(source),  callbackId,zipOutputStream)
                plugin.progress.loaded++
                plugin.reportProgress(callbackId, plugin.progress)

        }


    } catch (e: Exception) {

        status = PluginResult(9, "Error zipping files $e")
    } finally {
        // Close the zip stream, then send the result. A zip with no entry cannot be finished; that
        // is the answer unless an earlier error already is.
        try {
            zipOutputStream.close()
        } catch (e: Exception) {
            if (status.status == 1) status = PluginResult(9, "Error zipping files $e")
        }
        Capability.sendResult(status, callbackId)
    }
}
