/*
 * Runs a bridge action by name; only "download" does anything, awaiting a new FileDownloader on
 * Dispatchers.IO, while any other action returns without sending a result.
 */
package filetransfer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class FileTransferAction(
    private val action: String,
    private val plugin: FileTransferPlugin,
    private val options: JSONObject?,
    private val callbackId: String
) {

    suspend operator fun invoke() {
        // Only download is supported
        if (action == "download") {
            withContext(Dispatchers.IO) {
                FileDownloader(options, plugin,callbackId).download()
            }
        }
    }

}
