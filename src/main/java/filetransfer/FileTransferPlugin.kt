package filetransfer

import android.util.Log
import app.bridge2.Capability
import java.io.Closeable
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The FileTransfer capability: "download" runs through [FileTransferAction] in a coroutine.
 */
class FileTransferPlugin : Capability() {

    // Guards the creation of target directories shared by concurrent downloads.
    val lock = Any()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        scope.launch {
            try {
                FileTransferAction(action, this@FileTransferPlugin, options, callbackId)()
            } catch (e: Exception) {
                Log.e("FILE TRANSFER", "Error while running $action", e)
            }
        }
    }

    /** The error object sent to the page: code, message, source and target. */
    fun errorJson(code: Int, message: String, source: String?, target: String?): JSONObject {
        val error = JSONObject()
        try {
            error.put("code", code)
            error.put("message", message)
            error.put("source", source ?: JSONObject.NULL)
            error.put("target", target ?: JSONObject.NULL)
        } catch (e: JSONException) {
            Log.e("FILE TRANSFER", e.message, e)
        }
        return error
    }

    /** Closes [stream] when there is one, logging a failure. */
    fun closeStream(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: IOException) {
            Log.e("FILE TRANSFER", "Error closing stream", e)
        }
    }
}
