package app.archive

import android.util.Log
import app.bridge2.Capability
import app.bridge2.PluginResult
import app.bridge2.ResourceApi
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.util.zip.ZipInputStream
import org.json.JSONObject

/**
 * Sends exactly one result per call through the finally block; early returns only set it.
 */
internal suspend fun unzip(args: JSONObject, plugin: ZipPlugin, callbackId: String) {
    // Status 1 reports success, 9 an error
    var status = PluginResult(1, "Unzipped successfully")

    var inputStream: InputStream? = null
    try {
        // Parse JSON arguments
        val filePath = args.get("filePath") as String
        val destination = args.get("destinationURL") as String

        // Resolve URIs
        val zipUri = plugin.resolveUri(filePath)
        val destUri = plugin.resolveUri(destination)

        // Get resources
        var resourceApi = ResourceApi()
        val zipFile = resourceApi.getFileForUri(zipUri)
        if (zipFile == null || !zipFile.exists()) {
            status = PluginResult(9, "Zip file does not exist")
            Log.e("ZIP CAPABILITY", "Zip file does not exist")

            return
        }

        val destinationDir = resourceApi.getFileForUri(destUri)!!
        var destinationPath = destinationDir.absolutePath
        destinationPath += if (destinationPath.endsWith(File.separator)) "" else File.separator

        // Create destination directory if needed
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            status = PluginResult(9, "Could not create output directory")
            Log.e("ZIP CAPABILITY", "Could not create output directory")
            return
        }

        // Open zip file with progress tracking
        var resource = resourceApi.openResource(zipUri)
        plugin.progress.total = resource.length
        inputStream = BufferedInputStream(resource.inputStream )
        // Skip an extra header in front of the zip data, if one is present
        inputStream.mark(10) // Mark current position
        val signature = plugin.readInt(inputStream)

        // When the first int matches this signature, the bytes after it hold a header whose length
        // comes from two size fields; otherwise reset() rewinds to the mark so the zip reader sees
        // the first bytes.
        if (signature == 0x34327243) {
            // Read block size information from the header
            plugin.readInt(inputStream)
            // After the signature and one ignored int, the next two ints give the sizes of the two
            // blocks to skip.
            val blockSize = plugin.readInt(inputStream)
            val instructionsSize = plugin.readInt(inputStream)
            // skip may stop at the end of what is buffered, so it is repeated until the header is passed.
            var toSkip = (blockSize + instructionsSize).toLong()
            while (toSkip > 0) {
                val skipped = inputStream.skip(toSkip)
                if (skipped <= 0) break
                toSkip -= skipped
            }
            // Progress starts past the header: e.g. blockSize 100 and instructionsSize 20 give
            // 136, the 16 being the four ints already read.
            plugin.progress.loaded = (blockSize + 16 + instructionsSize).toLong()
        } else {
            inputStream.reset()
        }

        // Create zip input stream
        inputStream = ZipInputStream(inputStream)

        val buffer = ByteArray(32768)
        var entry = inputStream.nextEntry
        var didWork = false
        var traversalDetected = false

        while (entry != null) {
            val name = entry.name

            if (entry.isDirectory) {
                // A directory entry must stay inside the destination too, as files are checked below.
                if (!(File(destinationPath + name).canonicalPath + File.separator)
                        .startsWith(File(destinationPath).canonicalPath + File.separator)) {
                    traversalDetected = true
                    break
                }
                File(destinationPath + name).mkdirs()
            } else {
                // Security check for zip path traversal
                val destFile = File(destinationPath + name)
                // Comparing canonical paths resolves ".." segments and symlinks, so an entry name
                // like "../x" lands outside destinationPrefix and stops extraction.
                val canonicalDestination = File(destinationPath).canonicalPath
                val canonicalTarget = destFile.canonicalPath
                // The trailing separator keeps a sibling such as "/out2" from matching the prefix
                // "/out".
                val destinationPrefix = if (canonicalDestination.endsWith(File.separator)) canonicalDestination
                        else canonicalDestination + File.separator

                if (canonicalTarget.startsWith(destinationPrefix)) {
                    // Extract file
                    synchronized(plugin.lock) {
                        val parentDir = destFile.parentFile
                        if (parentDir != null && !parentDir.exists()) {
                            parentDir.mkdirs()
                        }
                    }

                    // An existing file is overwritten from the start, since FileOutputStream opens
                    // without append.
                    if (destFile.exists() || destFile.createNewFile()) {
                        Log.w("ZIP CAPABILITY", "extracting: ${destFile.path}")
                        FileOutputStream(destFile).use { fileOutputStream ->
                            var bytesRead: Int

                            // Read from zip and write to file
                            while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                } else {
                    // Path traversal attempt detected
                    traversalDetected = true
                    break
                }
            }

            // Update progress state
            plugin.progress.loaded += entry.compressedSize
            plugin.reportProgress(callbackId, plugin.progress)

            inputStream.closeEntry()
            entry = inputStream.nextEntry
            didWork = true
        }

        // Check for path traversal security violation
        if (traversalDetected) {

            status = PluginResult(9, "Zip traversal security error")
            Log.e("ZIP CAPABILITY", "Zip traversal security error")
            return
        }



        // Operation successful
        // Send final progress update
        plugin.progress.loaded = plugin.progress.total
        plugin.reportProgress(callbackId, plugin.progress)

        // An archive with no entries is reported as an error.
        status = if (didWork) {
            PluginResult(1, "Unzipped successfully")
        } else {
            PluginResult(9, "No entries to unzip")
        }

    } catch (e: Exception) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        pw.flush()

        Log.e("ZIP CAPABILITY", sw.toString(), e)
        val message =  if (e.message != null) e.message else e.toString()
        status = PluginResult(9, "An error occurred while unzipping, $message")
    } finally {
        Capability.sendResult(status, callbackId)
        // Closing the ZipInputStream also closes the buffered stream and the resource stream it
        // wraps.
        inputStream?.let {
           try {
                it.close()
            } catch (e: IOException) {
                Log.e("ZIP CAPABILITY", "Error closing input stream", e)
            }
        }
    }
}
