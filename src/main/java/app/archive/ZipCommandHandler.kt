/*
 * Dispatches one archive command to the ZipPlugin method named by action, handing over the JSON
 * params and the callback id, and runs that call on Dispatchers.IO so the file work leaves the
 * caller's dispatcher.
 */
package app.archive

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ZipCommandHandler (
    private val action: String,
    private val handler: ZipPlugin,
    private val params: JSONObject,
    private val callbackId: String
) {
    suspend fun run(){
        // An action other than these three names falls through and does nothing.
        when (action) {
            "zipFolder" -> {
                withContext(Dispatchers.IO){
                    handler.zipFolder(params, callbackId)
                }
            }
            "zipFiles" -> {
                withContext(Dispatchers.IO) {
                    handler.zipFiles(params, callbackId)
                }
            }
            "unzip" -> {
                withContext(Dispatchers.IO) {
                    handler.unzip(params, callbackId)
                }
            }
        }
    }
}
