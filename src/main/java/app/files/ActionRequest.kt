package app.files

import app.media.capture.CallbackRegistry
import org.json.JSONObject

/**
 * A file action waiting for a permission answer: [action] says which action to replay (0 getFile,
 * 1 write, 2 getDirectory) with the stored [args] and [callbackId].
 */
class ActionRequest(
    @JvmField val action: Int,
    registry: CallbackRegistry,
    @JvmField val callbackId: String,
    @JvmField val args: JSONObject,
) {
    // Each request takes the registry's next number, which is also its permission request code.
    @JvmField
    val id: Int = synchronized(registry) { registry.nextId++ }
}
