package app.files

import android.net.Uri
import android.util.Base64
import app.bridge2.ResourceApi
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import org.json.JSONArray
import org.json.JSONObject

/**
 * One named file system of the file plugin, backed by the local directory [rootDir]; its URLs are
 * cdvfile://localhost/<name>/<path relative to rootDir>.
 */
open class Filesystem(val name: String, val rootDir: File) {
    /**
     * rootUri is computed once from rootDir and does not follow later changes.
     */
    val rootUri: Uri = Uri.fromFile(rootDir)

    // The root entry, built on the first requestAllFileSystems call.
    var cachedRootEntry: JSONObject? = null

    /** The local URL of the root directory given by [rootUri]. */
    fun getRootEntry(rootUri: Uri): FileSystemUrl? = toLocalUri(rootUri)

    /** The file behind [url]; the path is normalised so ".." cannot leave the root. */
    fun fileFor(url: FileSystemUrl): File {
        // Example: "/../a/./b" normalises to "/a/b", so the file is rootDir/a/b.
        val relative = normalizePath(url.path).trimStart('/')
        // An empty relative path, as in the root URL, maps to rootDir itself.
        return if (relative.isEmpty()) rootDir else File(rootDir, relative)
    }

    /**
     * The local URL of a file:// URI inside this file system, or null for any other URI.
     */
    fun toLocalUri(nativeUri: Uri): FileSystemUrl? {
        if ("file" != nativeUri.scheme) {
            return null
        }
        val file = File(nativeUri.path ?: return null)
        // Trimming turns "/" into "", so the "root" file system takes the case below.
        val root = rootDir.absolutePath.trimEnd('/')
        val path = normalizePath(file.absolutePath)
        val sub = when {
            path == root || path == "$root/" -> ""
            // An empty root, coming from "/", holds every absolute path.
            root.isEmpty() -> path.trimStart('/')
            // The "/" after root is required, so the root "/d/cache" does not claim "/d/cache2/x".
            path.startsWith("$root/") -> path.substring(root.length + 1)
            else -> return null
        }
        val builder = Uri.Builder().scheme(FileSystemUrl.SCHEME).authority("localhost").path(name)
        // Segments are appended one by one, so each is encoded on its own; empty ones are skipped.
        for (segment in sub.split('/')) {
            if (segment.isNotEmpty()) {
                builder.appendPath(segment)
            }
        }
        // A directory's URL ends with a slash.
        if (sub.isEmpty() || file.isDirectory) {
            // The root gets its slash even when it is not a directory on disk.
            builder.appendEncodedPath("")
        }
        return FileSystemUrl.parse(builder.build())
    }

    fun exists(url: FileSystemUrl): Boolean = fileFor(url).exists()

    /** The entry of an existing URL; a directory gets its trailing slash. */
    fun getEntryForLocalUrl(url: FileSystemUrl): JSONObject? {
        val file = fileFor(url)
        // A directory reached by a URL without a trailing slash is re-resolved so its entry path
        // ends in "/". If that fails, the given URL is kept.
        val local = if (file.isDirectory && !url.isDirectory) toLocalUri(Uri.fromFile(file)) ?: url else url
        return makeEntryForUrl(local, Uri.fromFile(file))
    }

    fun makeEntryForFile(file: File): JSONObject? {
        // Null when the file lies outside rootDir.
        val url = toLocalUri(Uri.fromFile(file)) ?: return null
        return makeEntryForUrl(url, Uri.fromFile(file))
    }

    /**
     * Looks up or creates [path] (relative to [base], or absolute in this file system); options
     * "create" and "exclusive" behave as in the File API.
     */
    fun getFileForLocalUrl(base: FileSystemUrl, path: String, options: JSONObject?, directory: Boolean): JSONObject? {
        val create = options?.optBoolean("create") ?: false
        // exclusive only counts together with create, so options cannot be null here.
        val exclusive = create && options!!.optBoolean("exclusive")
        if (path.contains(":")) {
            throw IOException("This path has an invalid \":\" in it.")
        }
        // An absolute path is taken inside this file system, and a relative one is joined to base.
        // Base "/a/" with "b/../c" gives "/a//b/../c", which normalises to "/a/c".
        val fullPath = if (path.startsWith("/")) normalizePath(path) else normalizePath(base.path + "/" + path)
        val file = File(rootDir, fullPath.trimStart('/'))
        if (create) {
            if (exclusive && file.exists()) {
                throw IOException("create/exclusive fails")
            }
            // The return value is ignored; existence afterwards decides. A create without
            // exclusive on an existing entry passes.
            if (directory) file.mkdir() else file.createNewFile()
            if (!file.exists()) {
                throw IOException("create fails")
            }
        } else {
            if (!file.exists()) {
                throw FileNotFoundException("path does not exist")
            }
            if (directory && file.isFile) {
                throw IOException("path doesn't exist or is file")
            }
            if (!directory && file.isDirectory) {
                throw IOException("path doesn't exist or is directory")
            }
        }
        return makeEntryForFile(file)
    }

    fun getMetadata(url: FileSystemUrl): JSONObject? {
        val file = fileFor(url)
        if (!file.exists()) {
            throw FileNotFoundException("File at ${url.uri} does not exist.")
        }
        val metadata = JSONObject()
        // Directories report size 0.
        metadata.put("size", if (file.isDirectory) 0 else file.length())
        metadata.put("type", ResourceApi.getMimeTypeFromPath(file.path))
        metadata.put("name", file.name)
        metadata.put("fullPath", url.path)
        metadata.put("lastModifiedDate", file.lastModified())
        return metadata
    }

    /**
     * Hands the bytes from [start] up to [end] (the file's end when negative) to [callback].
     */
    fun readRange(url: FileSystemUrl, start: Long, end: Long, callback: FileReadCallback) {
        val file = fileFor(url)
        val contentType = ResourceApi.getMimeTypeFromPath(file.path)
        // An end past the file is clamped. For a length of 10, start 4 and end -1, the bytes read
        // are 4 to 9.
        val last = if (end < 0) file.length() else minOf(end, file.length())
        FileInputStream(file).use { input ->
            if (start > 0) {
                input.skip(start)
            }
            // A start at or past last gives 0 bytes rather than a negative size. The range must
            // fit in an Int.
            val count = (last - maxOf(start, 0L)).coerceAtLeast(0L).toInt()
            val bytes = ByteArray(count)
            var read = 0
            while (read < count) {
                val n = input.read(bytes, read, count - read)
                // A short stream stops the loop, and copyOf(read) hands on only the bytes actually
                // read.
                if (n < 0) break
                read += n
            }
            callback.handleData(bytes.copyOf(read).inputStream(), contentType)
        }
    }

    /**
     * Writes [data] at [position] (the file is first cut there); binary data comes in Base64.
     * Answers the number of bytes written.
     */
    fun write(url: FileSystemUrl, data: String, position: Long, isBinary: Boolean): Long {
        var append = false
        // A position of 0 or below rewrites the file from the start. A positive position cuts the
        // file there first, then appends.
        if (position > 0) {
            truncate(url, position)
            append = true
        }
        // The answer counts bytes, not characters: text "é" writes 2 bytes.
        val raw = if (isBinary) Base64.decode(data, Base64.DEFAULT) else data.toByteArray(Charsets.UTF_8)
        FileOutputStream(fileFor(url), append).use { out ->
            out.write(raw)
            out.flush()
        }
        return raw.size.toLong()
    }

    /** Cuts the file to [size] when longer; answers the resulting length. */
    fun truncate(url: FileSystemUrl, size: Long): Long {
        val file = fileFor(url)
        if (!file.exists()) {
            throw FileNotFoundException("File at ${url.uri} does not exist.")
        }
        RandomAccessFile(file, "rw").use { raf ->
            if (raf.length() >= size) {
                raf.channel.truncate(size)
                return size
            }
            return raf.length()
        }
    }

    /** Removes a file or an empty directory. */
    fun remove(url: FileSystemUrl): Boolean {
        val file = fileFor(url)
        // A directory that cannot be listed (list() null) counts as empty.
        if (file.isDirectory && (file.list()?.isNotEmpty() == true)) {
            throw IOException("You can't delete a directory that is not empty.")
        }
        return file.delete()
    }

    fun removeRecursively(url: FileSystemUrl): Boolean {
        val file = fileFor(url)
        // A missing file throws here, while remove answers false through delete().
        if (!file.exists()) {
            throw FileNotFoundException("File at ${url.uri} does not exist.")
        }
        return file.deleteRecursively()
    }

    /** The entries of a directory's readable children; a plain file has none. */
    fun readEntries(url: FileSystemUrl): JSONArray {
        val file = fileFor(url)
        if (!file.exists()) {
            throw FileNotFoundException()
        }
        val entries = JSONArray()
        if (file.isDirectory) {
            // A directory that cannot be listed gives no entries.
            for (child in file.listFiles() ?: emptyArray()) {
                if (child.canRead()) {
                    // Children that map outside this file system give null and are skipped.
                    makeEntryForFile(child)?.let { entries.put(it) }
                }
            }
        }
        return entries
    }

    /**
     * This is the free space of the partition holding rootDir, in bytes.
     */
    fun freeSpace(): Long = rootDir.freeSpace

    companion object {
        /**
         * Drops empty and "." segments and resolves ".." against the segment before it (never
         * above the start); keeps a leading slash.
         */
        @JvmStatic
        fun normalizePath(rawPath: String): String {
            // For example, "a/../../b" gives "b" and "/./x//y/" gives "/x/y"; a trailing slash is
            // always dropped.
            val absolute = rawPath.startsWith("/")
            val parts = ArrayList<String>()
            for (segment in rawPath.split('/')) {
                when (segment) {
                    "", "." -> Unit
                    ".." -> if (parts.isNotEmpty()) parts.removeAt(parts.size - 1)
                    else -> parts.add(segment)
                }
            }
            val joined = parts.joinToString("/")
            return if (absolute) "/$joined" else joined
        }
    }
}
