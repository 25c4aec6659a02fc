/*
 * Maps web server commands onto WebServerPlugin; onRequest stores the callback id in
 * server.callback, which is the channel RequestHandler forwards each incoming request on, so it
 * has to run before requests can be delivered.
 */
package app.webserver

import app.bridge2.PluginResult
import app.bridge2.Capability
import org.json.JSONObject
import webserver.WebServerPlugin

class CommandHandler (
    private val action: String,
    private val server: WebServerPlugin,
    private val params: JSONObject,
    private val callbackId: String
) {
    suspend fun run() {
        when (action) {
            "onRequest" -> {
                server.callback = callbackId

                // the callback stays open so every incoming request can be delivered on it
                val pluginResult = PluginResult(0)
                pluginResult.keepCallback = true
                Capability.sendResult(pluginResult, callbackId)
            }
            "start" -> {
                server.start(params, callbackId)
            }
            "stop" -> {
                server.stop()
                // stop replies on its own callback, whereas start and sendResponse leave replying
                // to the server methods.
                Capability.sendResult(PluginResult(1), callbackId)
            }
            "sendResponse" -> {
                server.sendResponse(params, callbackId)
            }
        }
    }
}
