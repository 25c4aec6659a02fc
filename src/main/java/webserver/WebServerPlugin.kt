package webserver

import android.util.Log
import app.bridge2.Capability
import app.bridge2.PluginResult
import app.webserver.CommandHandler
import app.webserver.RequestHandler
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.engine.ApplicationEngine
import io.ktor.server.engine.embeddedServer
import io.ktor.server.netty.Netty
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The WebServer capability: an HTTP server (Ktor on Netty) whose every request goes to the page
 * on the "onRequest" callback and is answered with the response the page posts by "sendResponse".
 */
class WebServerPlugin : Capability() {

    // The page's kept callback for incoming requests, set by "onRequest".
    @Volatile
    var callback: String? = null

    // Responses posted by the page, keyed by the request id they answer.
    val readyResponse = ConcurrentHashMap<String, Any>()

    private var server: ApplicationEngine? = null

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun exec(action: String, callbackId: String, options: JSONObject?) {
        scope.launch {
            try {
                CommandHandler(action, this@WebServerPlugin, options ?: JSONObject(), callbackId).run()
            } catch (e: Exception) {
                Log.e("KTOR WEBSERVER", "Error while running $action", e)
            }
        }
    }

    /**
     * Starts the server on "port" (8080 when absent); a second start while running, or a failure
     * to bind, answers status 9.
     */
    @Synchronized
    fun start(params: JSONObject, callbackId: String) {
        if (server != null) {
            sendResult(PluginResult(9, "Server already running"), callbackId)
            return
        }
        val port = params.optInt("port", 8080)
        try {
            server = embeddedServer(Netty, port = port) {
                intercept(ApplicationCallPipeline.Call) {
                    RequestHandler(this@WebServerPlugin, this).handle()
                }
            }.start(wait = false)
            Log.d("KTOR WEBSERVER", "Server started on port $port")
            sendResult(PluginResult(1), callbackId)
        } catch (e: Exception) {
            server = null
            Log.e("KTOR WEBSERVER", "Could not start the server", e)
            sendResult(PluginResult(9, e.toString()), callbackId)
        }
    }

    @Synchronized
    fun stop() {
        server?.stop(500, 2000)
        server = null
    }

    /**
     * Stores "responseObject" (status, body or path, headers) for "requestId", where the waiting
     * request picks it up.
     */
    fun sendResponse(params: JSONObject, callbackId: String) {
        val requestId = params.getString("requestId")
        val response = params.optJSONObject("responseObject") ?: params
        readyResponse[requestId] = response
        sendResult(PluginResult(1), callbackId)
    }

    override fun onDestroy() {
        stop()
    }
}
