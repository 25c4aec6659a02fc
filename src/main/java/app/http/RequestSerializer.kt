package app.http

import io.ktor.server.request.ApplicationRequest
import io.ktor.server.request.httpMethod
import io.ktor.server.request.path
import io.ktor.server.request.queryString
import org.json.JSONObject

/**
 * Turns an incoming HTTP request into the JSON the page receives: requestId, method, path, query,
 * headers (several values joined by ", ") and body.
 */
object RequestSerializer {
    /**
     * The page gets exactly these six keys: requestId, method, path, query, headers and body.
     */
    @JvmStatic
    fun toJson(requestId: String, request: ApplicationRequest, body: String): JSONObject {
        val headers = JSONObject()
        for (name in request.headers.names()) {
            // A header sent several times comes out as one string, its values joined by ", ". A
            // name with no values gets "" rather than being left out.
            headers.put(name, request.headers.getAll(name)?.joinToString(", ") ?: "")
        }
        val json = JSONObject()
        json.put("requestId", requestId)
        json.put("method", request.httpMethod.value)
        json.put("path", request.path())
        json.put("query", request.queryString())
        json.put("headers", headers)
        json.put("body", body)
        return json
    }
}
