/*
 * Replays a stored write request with its original callbackId and args, on the caller's
 * dispatcher.
 */
package app.files

internal suspend fun writeStart(plugin: FilePlugin, request: ActionRequest) {
    write(request.callbackId, request.args, plugin)
}
