package runtime;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.Map;

import org.json.JSONObject;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

/**
 * Delivers plugin results to the page. Each result becomes one call of the page function
 * {@code bridge.callback(callbackId, status, message, keepCallback)}, evaluated in the WebView on
 * the main thread:
 * <ul>
 * <li>callbackId: the id the page sent with its message, as a string;</li>
 * <li>status: PluginResult.status, the code of ResultStatus (1 is OK, 9 is Error, ...);</li>
 * <li>message: PluginResult.message as a JavaScript value: null, a string, a number, a boolean,
 * an array or an object (bytes arrive as {dataType: "ArrayBuffer", data: base64});</li>
 * <li>keepCallback: true when more results will follow for the same callbackId.</li>
 * </ul>
 */
public final class ResultSender {

    private ResultSender() {
    }

    public static void dispatchResult(PluginResult result, String callbackId) {
        final String script = "bridge.callback(" + JSONObject.quote(callbackId) + ", " + result.status + ", "
                + toScriptValue(result.message) + ", " + result.keepCallback + ")";
        final WebView webView = (WebView) Capability.webViewRef.get();
        // Without a WebView (collected or never set) the result has nowhere to go and is dropped.
        if (webView == null) {
            Log.w("BRIDGE", "No WebView, dropping the result for " + callbackId);
            return;
        }
        Runnable evaluate = new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, null);
            }
        };
        // WebView calls must happen on the main thread; a result sent from there is evaluated at
        // once, so results keep their order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluate.run();
        } else {
            new Handler(Looper.getMainLooper()).post(evaluate);
        }
    }

    /**
     * Writes a result message as a JavaScript literal.
     */
    static String toScriptValue(Object message) {
        if (message == null) {
            return "null";
        }
        if (message instanceof String) {
            return JSONObject.quote((String) message);
        }
        if (message instanceof Map) {
            return new JSONObject((Map) message).toString();
        }
        // JSONObject and JSONArray print as JSON; numbers and booleans as themselves.
        return String.valueOf(message);
    }
}
