/*
 * Replays a stored getDirectory request on the IO dispatcher with its original callbackId and
 * args.
 */
package app.files

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun getDirectoryStart(plugin: FilePlugin, request: ActionRequest) {
    withContext(Dispatchers.IO) {
        getDirectoryAction(request.callbackId, request.args, plugin)
    }
}
