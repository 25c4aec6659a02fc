/*
 * Bridges one Ktor request to the script side and back. handle serializes the request under a
 * fresh UUID and pushes it over plugin.callback with the callback kept open. It then polls
 * plugin.readyResponse until an entry for that id appears. That entry's headers are copied onto
 * the response, and the reply is either the file at its path when the status is 200 or its body
 * string with the given status.
 */
package app.webserver

import android.net.Uri
import android.util.Log
import app.bridge2.PluginResult
import app.bridge2.Capability
import app.http.RequestSerializer
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.call
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.response.respondFile
import io.ktor.util.pipeline.PipelineContext
import java.io.File
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject
import webserver.WebServerPlugin

class RequestHandler(
    private val plugin: WebServerPlugin,
    private val context: PipelineContext<Unit, ApplicationCall>
) {
    suspend fun handle() {
        Log.d("KTOR WEBSERVER", "New request is incoming!")
        // The body is read as text once here so it can be embedded in the serialized request.
        val requestBody = context.call.receive<String>()
        // A fresh random id pairs this request with its response in plugin.readyResponse.
        val id = UUID.randomUUID().toString()
        var requestResult: PluginResult? = null
        try {
            val jsonRequest = RequestSerializer.toJson(id, context.call.request, requestBody)
            requestResult = PluginResult(1, jsonRequest)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If serialization threw, requestResult is still null here and this line throws.
        requestResult!!.keepCallback = true
        Capability.sendResult(requestResult, plugin.callback)
        // wait until the response for this request id has been posted
        while (!plugin.readyResponse.containsKey(id)) {
            try {
                Thread.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        val responseObject = plugin.readyResponse[id] as JSONObject
        Log.d("KTOR WEBSERVER", "responseObject: $responseObject")
        val headers = responseObject.getJSONObject("headers")
        val iterator = headers.keys()
        while (iterator.hasNext()) {
            try {
                val key = iterator.next()
                val header = headers.getString(key)
                // Content-Type is not copied over; Ktor sets it itself through respondFile or
                // respond.
                if(key != "Content-Type"){

                    context.call.response.headers.append(key, header)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        //check if file or string
        if (responseObject.has("path") && responseObject.getInt("status") == HttpStatusCode.OK.value) {
            try {
                val path: String = Uri.parse(responseObject.getString("path")).getPath()!!
                val file = File(path)
                context.call.respondFile(file)
                return
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            var status = HttpStatusCode.NotFound
            if (responseObject.has("status")) {
                val statusCode = responseObject.getInt("status")
                // Known codes reuse Ktor's constant, while an unlisted code such as 299 gets the
                // description Unknown Status Code.
                val currentStatusObject = HttpStatusCode.allStatusCodes.firstOrNull {
                    it.value == statusCode
                }
                status = currentStatusObject ?: HttpStatusCode(statusCode, "Unknown Status Code")
            }
            var body = responseObject.getString("body")
            context.call.response.status(status)
            context.call.respond(body)
        }
    }
}
