package app.files

import app.bridge2.Capability
import app.bridge2.PluginResult
import java.io.InputStream

/**
 * Receives the bytes of a ranged read together with the file's MIME type (null when unknown).
 */
fun interface FileReadCallback {
    fun handleData(input: InputStream, contentType: String?)
}

/**
 * Sends the bytes read as an ArrayBuffer result.
 */
class ReadRangeCallback(
    private val plugin: FilePlugin,
    private val callbackId: String,
) : FileReadCallback {
    override fun handleData(input: InputStream, contentType: String?) {
        // The whole range is held in memory, and the MIME type is not sent.
        val bytes = input.readBytes()
        Capability.sendResult(PluginResult(bytes), callbackId)
    }
}
