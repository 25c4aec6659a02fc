package app.files

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import app.bridge2.Capability
import app.bridge2.PluginResult
import app.media.capture.CallbackRegistry
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The File capability: its actions run in a coroutine through [actionDispatch]; the file systems
 * are made on first use from the activity's directories.
 */
class FilePlugin : Capability() {

    // File actions that wait for a storage permission, keyed by their request code.
    val pendingRequests = CallbackRegistry(2)

    /**
     * SupervisorJob keeps one failing action from cancelling the scope and every later launch. IO
     * suits the blocking file calls.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Throws when activityRef holds nothing, because the cast is not nullable.
     */
    private val context: Context
        get() = activityRef.get() as Context

    /**
     * The installed file systems; requestFileSystem's type indexes this list (0 temporary,
     * 1 persistent).
     */
    val handlers: List<Filesystem> by lazy {
        val ctx = context
        val persistent = File(ctx.filesDir, "files")
        // The roots are created up front, so the temporary and persistent roots exist before any
        // entry is built for them.
        ctx.cacheDir.mkdirs()
        persistent.mkdirs()
        // Order matters: requestFileSystem indexes this list, and getFileEntry takes the first
        // match. "temporary" and "cache" share cacheDir.
        listOf(
            Filesystem("temporary", ctx.cacheDir),
            Filesystem("persistent", persistent),
            Filesystem("files", ctx.filesDir),
            Filesystem("cache", ctx.cacheDir),
            Filesystem("root", File("/")),
        )
    }

    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        scope.launch {
            try {
                // Each action runs on its own coroutine, so answers can arrive in a different
                // order from the calls.
                actionDispatch(action, this@FilePlugin, callbackId, options)
            } catch (e: Exception) {
                // Actions that throw instead of answering are only logged.
                Log.e("FILE CAPABILITY", "Error while running $action", e)
            }
        }
    }

    /**
     * Replays the waiting action when every permission was granted; any denial answers its
     * callback with status 3.
     */
    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request is taken out under the registry's lock, so a repeated answer for the same
        // code finds nothing and returns.
        val request = synchronized(pendingRequests) {
            val stored = pendingRequests.pendingCalls.get(requestCode) as? ActionRequest
            pendingRequests.pendingCalls.remove(requestCode)
            stored
        } ?: return
        // With an empty grantResults no denial is found, so the action is replayed.
        if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
            sendResult(PluginResult(3, "Illegal access"), request.callbackId)
            return
        }
        scope.launch {
            try {
                // These numbers match ActionRequest (0 getFile, 1 write, 2 getDirectory); any
                // other number leaves the callback unanswered.
                when (request.action) {
                    0 -> getFileStart(this@FilePlugin, request)
                    1 -> writeStart(this@FilePlugin, request)
                    2 -> getDirectoryStart(this@FilePlugin, request)
                }
            } catch (e: Exception) {
                Log.e("FILE CAPABILITY", "Error while replaying request $requestCode", e)
            }
        }
    }

    fun findHandler(url: FileSystemUrl?): Filesystem? {
        if (url == null) {
            return null
        }
        // Matches on name only; the list order decides when two handlers share a name.
        return handlers.firstOrNull { it.name == url.fsName }
    }

    /**
     * A cdvfile URL as it is, or a file URI (or bare path) as the URL of the file system that
     * holds it with the shortest URL.
     */
    fun resolveLocalUrl(url: String): FileSystemUrl? {
        var uri = Uri.parse(url)
        // A cdvfile URL is returned as parsed, without checking that a handler of that name is
        // installed.
        FileSystemUrl.parse(uri)?.let { return it }
        // A bare path such as "/x/y" has no scheme, so it is read as a file path.
        if (uri.scheme == null) {
            uri = Uri.fromFile(File(url))
        }
        var best: FileSystemUrl? = null
        for (handler in handlers) {
            val local = handler.toLocalUri(uri) ?: continue
            if (best == null || local.toString().length < best.toString().length) {
                best = local
            }
        }
        return best
    }

    /** The entry for [url], or null when it names nothing that exists. */
    fun resolveUrl(url: String): JSONObject? {
        val local = resolveLocalUrl(url) ?: return null
        val handler = findHandler(local) ?: return null
        // A URL whose file is missing answers null, so callers that apply !! fall into their
        // catch.
        return if (handler.exists(local)) handler.getEntryForLocalUrl(local) else null
    }

    /** The entry of a file or directory [name] under [baseUrl]; see Filesystem.getFileForLocalUrl. */
    fun getEntry(baseUrl: String, name: String, options: JSONObject?, directory: Boolean): JSONObject? {
        val base = resolveLocalUrl(baseUrl) ?: throw java.net.MalformedURLException("Unrecognized filesystem URL")
        val handler = findHandler(base) ?: throw java.net.MalformedURLException("No installed handlers for this URL")
        return handler.getFileForLocalUrl(base, name, options, directory)
    }

    /** The entry of a local file in the first file system that holds it. */
    fun getFileEntry(file: File): JSONObject? {
        // The first match in list order wins, so a file under cacheDir gets "temporary" here,
        // while resolveLocalUrl picks "cache".
        for (handler in handlers) {
            val entry = handler.makeEntryForFile(file)
            if (entry != null) {
                return entry
            }
        }
        return null
    }

    /** The app's well-known directories as directory URLs. */
    fun allPaths(): JSONObject {
        val ctx = context
        val paths = JSONObject()
        paths.put("applicationDirectory", "file:///android_asset/")
        paths.put("applicationStorageDirectory", toDirUrl(ctx.filesDir.parentFile!!))
        paths.put("dataDirectory", toDirUrl(ctx.filesDir))
        paths.put("cacheDirectory", toDirUrl(ctx.cacheDir))
        // The external keys are only present while external storage is mounted; otherwise callers
        // must expect them absent.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val external = ctx.getExternalFilesDir(null)
            if (external != null) {
                external.parentFile?.let { paths.put("externalApplicationStorageDirectory", toDirUrl(it)) }
                paths.put("externalDataDirectory", toDirUrl(external))
            }
            ctx.externalCacheDir?.let { paths.put("externalCacheDirectory", toDirUrl(it)) }
            paths.put("externalRootDirectory", toDirUrl(Environment.getExternalStorageDirectory()))
        }
        return paths
    }

    /**
     * True when the storage permission for [type] (4 reads, 3 writes) is granted, or when the URL is
     * inside the app's own directories, which need none.
     */
    fun hasPermission(nativeUrl: String, type: Int): Boolean {
        // Only the asset directory, applicationStorageDirectory and
        // externalApplicationStorageDirectory exempt a URL. externalRootDirectory does not.
        val paths = allPaths()
        val allowed = mutableListOf(
            paths.getString("applicationDirectory"),
            paths.getString("applicationStorageDirectory"),
        )
        if (paths.has("externalApplicationStorageDirectory")) {
            allowed.add(paths.getString("externalApplicationStorageDirectory"))
        }
        // Any type other than 4 checks the write permission.
        val permission = if (type == 4) Manifest.permission.READ_EXTERNAL_STORAGE else Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // This is a prefix test on the URL text. Every listed URL ends with "/", so a sibling such
        // as "<dir>2/x" does not match "<dir>/".
        return allowed.any { nativeUrl.startsWith(it) }
    }

    /**
     * The trailing slash lets hasPermission's prefix test stop at directory boundaries.
     */
    private fun toDirUrl(file: File): String = Uri.fromFile(file).toString() + "/"
}
