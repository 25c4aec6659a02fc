/*
 * Resolves absolute URIs to a MIME type, a backing file or an open stream with its length. The
 * extension function getUriType sorts each URI into one of the category codes by its scheme and
 * path, and the other methods branch on that code. File URIs are read from disk, and data URIs are
 * parsed inline. HTTP and HTTPS URIs go through HttpURLConnection. The suspend methods move
 * blocking I/O onto Dispatchers.IO, and checkAbsolute rejects relative URIs before any branching
 * starts.
 */
package app.bridge2

import android.net.Uri
import android.util.Base64
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResourceApi {
    companion object {
        /**
         * Category codes returned by getUriType; any scheme not listed here maps to -1, which
         * every method treats as unsupported.
         */
        private const val URI_FILE = 0
        private const val URI_ANDROID_ASSET = 1
        private const val URI_CONTENT = 2
        private const val URI_ANDROID_RESOURCE = 3
        private const val URI_DATA = 4
        private const val URI_HTTP = 5
        private const val URI_HTTPS = 6

        @JvmStatic
        fun checkAbsolute(uri: Uri) {
            if (!uri.isAbsolute) {
                throw IllegalArgumentException("Relative URIs are not supported.")
            }
        }

        @JvmStatic
        fun getMimeType(uri: Uri): String? {
            // Throws IllegalArgumentException for a relative URI, because getUriType calls
            // checkAbsolute first.
            val uriType = uri.getUriType()
            if (uriType == URI_FILE || uriType == URI_ANDROID_ASSET) {
                // For asset URIs the path still carries the "/android_asset/" prefix, which is
                // harmless here because only the extension is used.
                return getMimeTypeFromPath(uri.path!!)
            } else if (uriType == URI_CONTENT) {
                // No content resolver is available here
                throw NullPointerException()
            } else if (uriType == URI_ANDROID_RESOURCE) {
                // No content resolver is available here
                throw NullPointerException()
            } else if (uriType == URI_DATA) {
                // For "data:text/plain;base64,SGk=" the scheme-specific part is
                // "text/plain;base64,SGk=", so the comma sits at index 17 and meta is
                // ["text/plain", "base64"].
                val part: String = uri.schemeSpecificPart!!
                val comma: Int = part.indexOf(',')
                // Returns null when there is no comma, or when meta is empty as in "data:,abc",
                // where splitting "" yields only an empty entry that dropLastWhile removes.
                if (comma == -1) return null
                val meta: List<String> = part.substring(0, comma).split(";").dropLastWhile { it.isEmpty() }
                return meta.firstOrNull()
            } else {
                try {
                    if (uriType == URI_HTTP || uriType == URI_HTTPS) {
                        val connection: HttpURLConnection = URL(uri.toString()).openConnection() as HttpURLConnection
                        connection.doInput = false
                        // A HEAD request fetches only the headers, so no response body is
                        // downloaded.
                        connection.requestMethod = "HEAD"
                        val header: String? = connection.getHeaderField("Content-Type")
                        // A header of "text/html; charset=utf-8" yields "text/html", and a missing
                        // header yields null.
                        return header?.split(";")?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)
                    }
                } catch (e: IOException) {
                    Log.e("RESOURCE API", "Unable to get MIME type from URL: $uri", e)
                }
                // Also reached for unsupported schemes (code -1), which return null rather than
                // throwing.
                return null
            }
        }

        @JvmStatic
        fun getMimeTypeFromPath(path: String): String? {
            var path = path
            // "photo.JPG" becomes "jpg", and a path with no dot is lowercased whole and used as
            // the extension.
            val index: Int = path.lastIndexOf('.')
            if (index != -1) {
                path = path.substring(index + 1)
            }
            path = path.lowercase(Locale.ROOT)
            // These overrides are checked before MimeTypeMap, which returns null for unknown
            // extensions.
            if (path == "3ga") return "audio/3gpp"
            return if (path == "js") "text/javascript" else MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(path)
        }

        @JvmStatic
        fun Uri.getUriType(): Int {
            checkAbsolute(this)
            val scheme: String? = this.scheme
            // Schemes are compared case-insensitively, so "HTTP" and "http" give the same code.
            if ("content".equals(scheme, ignoreCase = true)) {
                return URI_CONTENT
            } else if ("android.resource".equals(scheme, ignoreCase = true)) {
                return URI_ANDROID_RESOURCE
            } else if ("file".equals(scheme, ignoreCase = true)) {
                val uriPath: String = path!!
                val assetPrefix = "/android_asset/"
                return if (uriPath.startsWith(assetPrefix)) URI_ANDROID_ASSET else URI_FILE
            } else if ("data".equals(scheme, ignoreCase = true)) {
                return URI_DATA
            } else if ("http".equals(scheme, ignoreCase = true)) {
                return URI_HTTP
            } else if ("https".equals(scheme, ignoreCase = true)) {
                return URI_HTTPS
            } else {
                return -1
            }
        }
    }

    suspend fun resolveFilePath(fileName: String): String? {
        var uri: Uri = Uri.parse(fileName)
        // A bare path such as "/sdcard/a.txt" has no scheme and is wrapped as a file URI so that
        // it passes checkAbsolute.
        if (uri.scheme == null) {
            uri = Uri.fromFile(File(fileName))
        }
        checkAbsolute(uri)
        // Null when the URI has no backing file (assets, data, http and https).
        return getFileForUri(uri)?.path
    }

    suspend fun getFileForUri(uri: Uri): File? {
        withContext(Dispatchers.IO) {
            ThreadCheckCoroutine(this@ResourceApi, null).invoke(this, null)
        }
        val uriType: Int = uri.getUriType()
        if (uriType == URI_FILE) {
            // Builds the File from the path without checking that it exists.
            return File(uri.path!!)
        } else if (uriType == URI_CONTENT) {
            // Content URIs cannot be mapped to a file here
            throw NullPointerException()
        }
        // Assets, data, resource-less and network URIs fall through to null.
        return null
    }

    suspend fun openResource(uri: Uri): StreamResult {
        withContext(Dispatchers.IO) {
            ThreadCheckCoroutine(this@ResourceApi, null).invoke(this, null)
        }
        val uriType: Int = uri.getUriType()
        if (uriType == URI_FILE) {
            val fileInputStream: FileInputStream = withContext(Dispatchers.IO) {
                // Throws FileNotFoundException if the file cannot be opened, which propagates to
                // the caller.
                FileInputStream(uri.path)
            }
            val path: String = uri.path!!
            val mimeType: String? = getMimeTypeFromPath(path)
            val length: Long = withContext(Dispatchers.IO) {
                // The length is the channel size in bytes, read from the already opened stream.
                fileInputStream.channel.size()
            }
            return StreamResult(uri, fileInputStream, mimeType, length)
        } else if (uriType == URI_ANDROID_ASSET) {
            // Path without the "/android_asset/" prefix; assets cannot be opened here
            val assetPath: String = uri.path!!.substring(15)
            throw NullPointerException()
        } else if (uriType == URI_CONTENT) {
            // No content resolver is available here
            throw NullPointerException()
        } else if (uriType == URI_ANDROID_RESOURCE) {
            // No content resolver is available here
            throw NullPointerException()
        } else if (uriType == URI_DATA) {
            val part: String? = uri.schemeSpecificPart
            val comma: Int = part!!.indexOf(',')
            // Unlike getMimeType, a missing comma is an error here because there is no payload to
            // return.
            if (comma == -1) throw FileNotFoundException("Invalid data URI.")
            val meta: List<String>? =
                part.substring(0, comma).split(";").dropLastWhile { it.isEmpty() }
            val mimeType: String? = meta?.firstOrNull()
            // drop(1) skips the MIME type, so a "base64" flag anywhere after it turns on decoding.
            val base64: Boolean = meta?.drop(1)?.any { it.equals("base64", ignoreCase = true) } == true
            val dataPartStr: String = part.substring(comma + 1)
            val data: ByteArray = if (base64) {
                Base64.decode(dataPartStr, Base64.DEFAULT)
            } else {
                try {
                    // Non-base64 payloads are taken as text and encoded as UTF-8 bytes.
                    dataPartStr.toByteArray(charset("UTF-8"))
                } catch (e: UnsupportedEncodingException) {
                    dataPartStr.toByteArray()
                }
            }
            // The reported length is the decoded byte count, for example 2 for "SGk=".
            return StreamResult(uri, ByteArrayInputStream(data), mimeType, data.size.toLong())
        } else if (uriType == URI_HTTP || uriType == URI_HTTPS) {
            val connection: HttpURLConnection = withContext(Dispatchers.IO) {
                URL(uri.toString()).openConnection()
            } as HttpURLConnection
            // Asks the server for gzip, and the branch below unwraps the stream only if the
            // response declares that encoding.
            connection.setRequestProperty("Accept-Encoding", "gzip")
            connection.doInput = true
            // Reading the first header sends the request, so it runs on the IO dispatcher too.
            val header: String? = withContext(Dispatchers.IO) { connection.getHeaderField("Content-Type") }
            val mimeType: String? = header?.split(";")?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.get(0)
            // getContentLength is -1 when the server sends no length, and for gzip responses it
            // counts compressed bytes, not the decompressed stream.
            val length: Int = connection.contentLength
            var inputStream: InputStream?
            if ("gzip" != connection.contentEncoding) {
                inputStream = withContext(Dispatchers.IO) { connection.inputStream!! }
            } else {
                val gzipStream: GZIPInputStream = withContext(Dispatchers.IO) {
                    // The GZIPInputStream constructor reads the gzip header, so it blocks and runs
                    // on the IO dispatcher.
                    GZIPInputStream(connection.inputStream)
                }
                inputStream = gzipStream
            }
            return StreamResult(uri, inputStream, mimeType, length.toLong())
        }
        // Reached only for code -1, meaning a scheme none of the branches above handles.
        throw FileNotFoundException("URI not supported by ResourceApi: $uri")
    }
}
