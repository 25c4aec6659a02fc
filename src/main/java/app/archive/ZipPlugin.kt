package app.archive

import android.net.Uri
import android.util.Log
import app.bridge2.Capability
import app.bridge2.PluginResult
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The Zip capability: zipFiles, zipFolder and unzip, each run by [ZipCommandHandler]; progress
 * goes to the same callback as kept results of the form {loaded, total}.
 */
class ZipPlugin : Capability() {

    // Guards the creation of parent directories shared by concurrent actions.
    val lock = Any()

    /**
     * One progress object is shared by every action of this plugin, and each action resets the
     * counts it uses.
     */
    val progress = ZipProgress()

    /**
     * SupervisorJob keeps one failed action from cancelling the others, and Dispatchers.IO keeps
     * file work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        scope.launch {
            try {
                // Null options become an empty object, so the handler sees missing keys instead of
                // null.
                ZipCommandHandler(action, this@ZipPlugin, options ?: JSONObject(), callbackId).run()
            } catch (e: Exception) {
                // Errors are only logged here, and no result is sent from this block.
                Log.e("ZIP CAPABILITY", "Error while running $action", e)
            }
        }
    }

    /** Zips the folder "folderPath" into the file "destinationURL". */
    suspend fun zipFolder(params: JSONObject, callbackId: String) {
        FolderZipper(this, callbackId, params).zip()
    }

    /** Zips the files and folders listed in "paths" into the file "destinationURL". */
    suspend fun zipFiles(params: JSONObject, callbackId: String) {
        zip(params, this, callbackId)
    }

    /** Unzips "filePath" into the directory "destinationURL". */
    suspend fun unzip(params: JSONObject, callbackId: String) {
        // Progress counts from the start of this archive.
        progress.loaded = 0L
        app.archive.unzip(params, this, callbackId)
    }

    /** A URI as given, or a bare path as a file URI. */
    fun resolveUri(path: String): Uri {
        val uri = Uri.parse(path)
        return if (uri.scheme != null) uri else Uri.fromFile(File(path))
    }

    /** Reads a four-byte little-endian int. */
    fun readInt(input: InputStream): Int {
        val a = input.read()
        val b = input.read()
        val c = input.read()
        val d = input.read()
        // Example: bytes 0x01, 0x02, 0x00, 0x00 give 0x0201 = 513.
        return a or (b shl 8) or (c shl 16) or (d shl 24)
    }

    /** Sends the progress as a kept result. */
    fun reportProgress(callbackId: String, progress: ZipProgress) {
        val result = PluginResult(1, progress.toJson())
        result.keepCallback = true
        Capability.sendResult(result, callbackId)
    }

    /** The size of a file, or of all files under a directory. */
    fun fileLength(path: String): Long {
        val file = File(path)
        // A directory's size is the sum of the regular files at every depth beneath it.
        return if (file.isDirectory) file.walk().filter { it.isFile }.sumOf { it.length() } else file.length()
    }

    /**
     * Adds [file] to [zip] under its own name (a directory with everything under it); the bytes
     * added count in the progress.
     */
    fun addToZip(file: File, callbackId: String, zip: ZipOutputStream) {
        // Entry names begin with the file's own name, so a folder "photos" holding a.jpg gives
        // "photos/a.jpg".
        addEntry(file, file.name, zip)
    }

    private fun addEntry(file: File, name: String, zip: ZipOutputStream) {
        if (file.isDirectory) {
            // listFiles gives null when the directory cannot be listed, and that case is treated
            // as empty.
            val children = file.listFiles() ?: emptyArray()
            // A zip keeps a directory only through an entry ending in "/", so an empty folder
            // would otherwise be lost.
            if (children.isEmpty()) {
                zip.putNextEntry(ZipEntry("$name/"))
                zip.closeEntry()
            }
            for (child in children) {
                addEntry(child, "$name/${child.name}", zip)
            }
            return
        }
        // A path that is neither a directory nor an existing file fails the whole zip with
        // IOException.
        if (!file.exists()) {
            throw IOException("File does not exist: ${file.path}")
        }
        zip.putNextEntry(ZipEntry(name))
        FileInputStream(file).use { input ->
            val buffer = ByteArray(32768)
            var read: Int
            while (input.read(buffer).also { read = it } != -1) {
                zip.write(buffer, 0, read)
                // Here loaded counts bytes, while zipFolderInto sets it to a count of files.
                progress.loaded += read.toLong()
            }
        }
        zip.closeEntry()
    }

    companion object {
        /** The number of files under [path] (1 for a plain file). */
        @JvmStatic
        fun countFiles(path: String): Int {
            // A missing path or an empty folder gives 0.
            return File(path).walk().count { it.isFile }
        }

        /**
         * Writes a zip of everything under [source] (entry names relative to it) to [destination],
         * reporting progress after each file.
         */
        @JvmStatic
        fun zipFolderInto(host: ZipPlugin, source: File, callbackId: String, destination: File) {
            if (!source.isDirectory) {
                throw IOException("Source folder does not exist: ${source.path}")
            }
            // The trailing '/' is trimmed and then added once, so "/a/src/" and "/a/src" both give
            // the prefix "/a/src/". The file "/a/src/x/y.txt" then becomes the entry "x/y.txt".
            val base = source.absolutePath.trimEnd('/') + "/"
            ZipOutputStream(FileOutputStream(destination).buffered(32 * 1024)).use { zip ->
                for (file in source.walk()) {
                    // walk() yields the root first, and the root gets no entry of its own.
                    if (file == source) continue
                    val name = file.absolutePath.removePrefix(base)
                    if (file.isDirectory) {
                        if (file.listFiles().isNullOrEmpty()) {
                            zip.putNextEntry(ZipEntry("$name/"))
                            zip.closeEntry()
                        }
                        continue
                    }
                    zip.putNextEntry(ZipEntry(name))
                    FileInputStream(file).use { it.copyTo(zip) }
                    zip.closeEntry()
                    // Both processed and loaded count files here, so progress reads as files done
                    // out of total files.
                    host.progress.processed++
                    host.progress.loaded = host.progress.processed
                    host.reportProgress(callbackId, host.progress)
                }
            }
        }
    }
}
