package app.files

import android.net.Uri

/**
 * A file system URL of the form cdvfile://localhost/<filesystem>/<path>; [path] keeps its leading
 * slash, and a trailing slash marks a directory.
 */
class FileSystemUrl(
    val uri: Uri,
    val fsName: String,
    val path: String,
    val isDirectory: Boolean,
) {
    override fun toString(): String = uri.toString()

    companion object {
        const val SCHEME = "cdvfile"

        /**
         * Answers null for any other scheme or for a path without a file system name.
         */
        @JvmStatic
        fun parse(uri: Uri): FileSystemUrl? {
            if (SCHEME != uri.scheme) {
                return null
            }
            val fullPath = uri.path ?: return null
            if (fullPath.isEmpty()) {
                return null
            }
            // "/temporary/a/b.txt" is file system "temporary" with path "/a/b.txt".
            val slash = fullPath.indexOf('/', 1)
            if (slash < 0) {
                return null
            }
            val name = fullPath.substring(1, slash)
            // The path keeps its leading slash: "/temporary/" gives the path "/".
            val path = fullPath.substring(slash)
            // isDirectory comes only from the trailing slash, never from the disk.
            return FileSystemUrl(uri, name, path, path.endsWith("/"))
        }

        /** Throws for any text that is not a file system URL. */
        @JvmStatic
        fun parse(url: String): FileSystemUrl =
            parse(Uri.parse(url)) ?: throw java.net.MalformedURLException("Unrecognized filesystem URL: $url")
    }
}
