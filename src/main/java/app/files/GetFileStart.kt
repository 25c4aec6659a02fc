/*
 * Replays a stored getFile request with its original callbackId and args, on the caller's
 * dispatcher.
 */
package app.files

internal suspend fun getFileStart(plugin: FilePlugin, request: ActionRequest) {
    getFile(request.callbackId, request.args, plugin)
}
