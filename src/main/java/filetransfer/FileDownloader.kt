/*
 * Downloads the resource named by a JSON options object to a resolved local path, sending progress
 * and a final result through Capability.sendResult keyed by callbackId. download checks options,
 * source and target, builds a URL, creates missing parent directories under plugin.lock, then
 * copies the body into the target file chunk by chunk. resultHolder always holds the most recent
 * result, so cleanup can decide after closing the streams whether to delete the file and send a
 * stored error. Exceptions caught in download become error results that only cleanup sends.
 */
package filetransfer

import android.util.Log
import app.bridge2.Capability
import app.bridge2.PluginResult
import app.bridge2.ResourceApi
import app.files.FilePlugin
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Each instance serves one download, because source, target, headers, errorHolder and resultHolder
 * hold state for a single run.
 */
class FileDownloader(
    private val options: JSONObject?,
    private val plugin: FileTransferPlugin,
    private val callbackId: String
) {

    private var source: String? = null
    private var target: String? = null
    private var headers: JSONObject? = null

    /**
     * Stays DEFAULT_ERR until validation fails; any other value makes download send an error and
     * return before touching the file system or network.
     */
    private var errorHolder =
        ErrorCode.DEFAULT_ERR

    /**
     * Last result built or sent; cleanup reads its status to choose between deleting the file and
     * leaving it.
     */
    private var resultHolder: PluginResult? = null

    private var filePlugin =
        FilePlugin()

    suspend fun download() {

        // With no options, the error carries the default code and empty source and target strings,
        // and nothing is read or written.
        if (options == null) {
            val error = plugin.errorJson(
                errorHolder.code, "Invalid options", "","")
            val result = PluginResult(PluginResult.Status.ERROR, error)
            resultHolder = result
            Capability.sendResult (result, callbackId)
            return
        }

        // The safe cast on headers turns a non-object value into null, so the request goes out
        // without extra headers.
        source = options.opt("source") as String?
        target = options.opt("target") as String?
        headers = options.opt("headers") as? JSONObject

        val resourceApi = ResourceApi()
        Log.i("FILE TRANSFER", "Started downloading $source")
        val fileUrl = if (this.source != null)
            try {
                URL(if(this.source!!.contains("://")) this.source else "file://" + this.source)
            } catch (e: MalformedURLException) {
                null
            }
        else null

        val filePath = this.target?.let { resourceApi.resolveFilePath(it) }

        // A missing or unparsable source and an unresolvable target are reported alike as
        // INVALID_URL_ERR.
        if (fileUrl == null || filePath == null) {
            this.errorHolder = ErrorCode.INVALID_URL_ERR
        }

        if (this.errorHolder != ErrorCode.DEFAULT_ERR) {
            val error = plugin.errorJson(
                this.errorHolder.code,
                "Invalid target/source url",
                this.source,
                this.target
            )
            val result = PluginResult(PluginResult.Status.ERROR, error)
            resultHolder = result
            Capability.sendResult(result, this.callbackId)
            return
        }

        // filePath is non-null here, since the check above returned otherwise.
        val tempFile = File(filePath!!)
        // Create missing parent directories
        synchronized (plugin.lock) {
            try {
                val dirFile: File? = tempFile.parentFile
                if (dirFile != null && !dirFile.exists()) {
                    dirFile.mkdirs()
                }
            } catch (e: Exception) {
                val error = plugin.errorJson(
                    this.errorHolder.code,
                    "Could not create target file",
                    this.source,
                    this.target
                )
                val result = PluginResult(PluginResult.Status.ERROR, error)
                resultHolder = result
                Capability.sendResult(result, this.callbackId)
                Log.e("FILE TRANSFER", "Exception while creating directories.", e)
            }
        }


        var bufferedInputStream: BufferedInputStream? = null
        var outputStream: FileOutputStream? = null
        var isSuccess = false
        try {
            // The entry is looked up before any bytes are written and is what the final OK result
            // carries.
            val downloadedFileEntry = filePlugin.getFileEntry(tempFile)
            val connection = fileUrl!!.openConnection()
            if (fileUrl.protocol == "http" || fileUrl.protocol == "https") {
                (connection as HttpURLConnection).also {
                    headers?.also { headers ->
                        for (entry in headers.keys()) {
                            connection.setRequestProperty(entry, headers.getString(entry))
                        }
                    }
                    connection.connect()
                    // Any status other than 200, such as 204, is reported with code 6 and the
                    // status in the message, and download returns before the output file is
                    // opened.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        val error = plugin.errorJson(
                            6,
                            "Server responded with ${connection.responseCode}",
                            this.source,
                            this.target
                        )
                        val result = PluginResult(PluginResult.Status.ERROR, error)
                        resultHolder = result
                        Capability.sendResult(result, this.callbackId)
                        plugin.closeStream(null)
                        plugin.closeStream(null)
                        if (resultHolder == null) {
                            val error = plugin.errorJson(
                                3,
                                "Unknown error occurred",
                                this.source,
                                this.target
                            )
                            resultHolder = PluginResult(
                                PluginResult.Status.ERROR,
                                error
                            )
                        }
                        return
                    }
                    connection.connect()
                }
            }

            // Reads pass through an 8192-byte buffer but are taken 1024 bytes at a time.
            bufferedInputStream = BufferedInputStream(connection.inputStream, 8192)
            outputStream = FileOutputStream(tempFile)
            val buffer = ByteArray(1024)
            var bytesRead: Int
            var totalBytes: Long = 0
            // A progress result goes out after every read and before the write, carrying the
            // running total: reads of 1024, 1024 and 500 bytes send 1024.0, 2048.0 and 2548.0;
            // keepCallback holds the callback open for the final result.
            while (bufferedInputStream.read(buffer).also { bytesRead = it } != -1) {
                totalBytes += bytesRead.toLong()
                val progress =
                    PluginResult( PluginResult.Status.OK, totalBytes.toDouble())
                progress.keepCallback = true
                resultHolder = progress
                Capability.sendResult(progress, this.callbackId)
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
            // Only a body read to its end counts as success; a broken one leaves the target removed.
            isSuccess = true

            val result = PluginResult(PluginResult.Status.OK, downloadedFileEntry!!)
            resultHolder = result
            Capability.sendResult (result, this.callbackId)

            // On success resultHolder is OK, so cleanup only closes the streams and sends nothing
            // more.
            cleanup(tempFile, outputStream, bufferedInputStream, isSuccess)
        } catch (e: FileNotFoundException) {
            val error = plugin.errorJson(
                1,
                e.toString(),
                this.source,
                this.target
            )
            Log.e("FILE TRANSFER", error.toString(), e)
            resultHolder =
                PluginResult(PluginResult.Status.IO_EXCEPTION, error)
            cleanup(tempFile, outputStream, bufferedInputStream, isSuccess)
        } catch (e: IOException) {
            val error = plugin.errorJson(
                3,
                e.toString(),
                this.source,
                this.target
            )
            Log.e("FILE TRANSFER", error.toString(), e)
            resultHolder =
                PluginResult(PluginResult.Status.IO_EXCEPTION, error)
            cleanup(tempFile, outputStream, bufferedInputStream, isSuccess)
        } catch (e: JSONException) {
            Log.e("FILE TRANSFER", e.toString(), e)
            resultHolder =
                PluginResult(PluginResult.Status.JSON_EXCEPTION, e.toString())
            cleanup(tempFile, outputStream, bufferedInputStream, isSuccess)
        } catch (e: Throwable) {
            val error = plugin.errorJson(
                3,
                e.toString(),
                this.source,
                this.target
            )
            Log.e("FILE TRANSFER", error.toString(), e)
            resultHolder =
                PluginResult(PluginResult.Status.IO_EXCEPTION, error)
            cleanup(tempFile, outputStream, bufferedInputStream, isSuccess)
        }
    }

    /**
     * Closes both streams, which may be null if the failure came before they were opened, then
     * handles the final error result.
     */
    private fun cleanup(
        tempFile: File,
        outputStream: FileOutputStream?,
        bufferedInputStream: BufferedInputStream?,
        isSuccess: Boolean
    ) {
        plugin.closeStream(outputStream)
        plugin.closeStream(bufferedInputStream)
        // Ensures an error result exists when nothing was recorded before cleanup ran.
        if(this.resultHolder == null){
            val error = plugin.errorJson(
                3,
                "Unknown error occurred",
                this.source,
                this.target
            )
            resultHolder = PluginResult(
                PluginResult.Status.ERROR,
                error
            )
        }
        // Remove the target file unless the transfer succeeded
        if (!isSuccess && resultHolder!!.status != PluginResult.Status.OK) {
            tempFile.delete()
        }
        // OK results were already sent inside download, so only errors are sent from here.
        if (resultHolder!!.status != PluginResult.Status.OK) Capability.sendResult(resultHolder!!, callbackId)
    }

}
