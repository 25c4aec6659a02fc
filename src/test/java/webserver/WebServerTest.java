/*
 * Runs the web server plugin over a real socket. First the request callback is registered and the
 * server started on a free port. Then an HTTP request from the host reaches the page as a WS1
 * answer. The page's sendResponse goes back to the client, and after stop a new connection is
 * refused.
 */
package webserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.Host;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebServerTest {

    /** Lets background work run until the app shows a line starting with prefix; returns that line. */
    private static String until(Host host, String prefix) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < 150; i++) {
            for (String line : host.run("wait 200")) {
                if (line.startsWith(prefix)) {
                    return line;
                }
                seen.add(line);
            }
        }
        throw new AssertionError("no " + prefix + " in " + seen);
    }

    @Test
    public void requestGoesToPageAndItsResponseBackToClient() throws Exception {
        int port;
        // Binding to port 0 gets a free port from the system. The socket is closed right away so
        // the server can bind that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Host host = Host.start(null);
        // onRequest is sent before start so that WS1 is already waiting when the first request
        // arrives. Its answers keep the callback, ending in ", true)".
        host.run("{\"className\":\"WebServer\",\"methodName\":\"onRequest\",\"callbackId\":\"WS1\",\"options\":{}}");
        host.run("{\"className\":\"WebServer\",\"methodName\":\"start\",\"callbackId\":\"WS2\",\"options\":{\"port\":" + port + "}}");
        assertEquals("js: bridge.callback(\"WS2\", 1, null, false)", until(host, "js: bridge.callback(\"WS2\""));

        host.run("http POST " + port + " /echo?x=1 hi there");
        String request = until(host, "js: bridge.callback(\"WS1\", 1");
        // In the callback text the path appears JSON-escaped as \/echo, and the query is split off
        // without its ?.
        assertTrue(request, request.contains("\"method\":\"POST\",\"path\":\"\\/echo\",\"query\":\"x=1\""));
        assertTrue(request, request.endsWith("\"body\":\"hi there\"}, true)"));

        // Status 299 is not a standard code, so the client line shows it passed through unchanged.
        host.run("{\"className\":\"WebServer\",\"methodName\":\"sendResponse\",\"callbackId\":\"WS3\",\"options\":{\"requestId\":\"$requestId\","
                + "\"responseObject\":{\"status\":299,\"headers\":{\"X-Test\":\"yes\"},\"body\":\"done\"}}}");
        // The client reports content-type: text/plain with charset UTF-8 alongside the page's
        // X-Test header, with header names in lower case, then the body.
        assertEquals("http: POST /echo?x=1 -> 299 | content-type: text/plain; charset=UTF-8 | x-test: yes | done", until(host, "http: "));

        host.run("{\"className\":\"WebServer\",\"methodName\":\"stop\",\"callbackId\":\"WS4\",\"options\":{}}");
        // Waiting for stop's answer ensures the next GET runs after the server has closed.
        until(host, "js: bridge.callback(\"WS4\"");
        host.run("http GET " + port + " /");
        String refused = until(host, "http: ");
        assertTrue(refused, refused.startsWith("http: GET / -> failed: java.net.ConnectException"));
    }
}
