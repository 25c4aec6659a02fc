package app.browser.input;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The object a page inside the in-app browser reaches as {@code native_iab}:
 * {@code native_iab.postMessage(json)} sends a "message" event with that data to the app's page.
 */
public final class BrowserJsInterface {
    public final InAppBrowserCapability browser;

    public BrowserJsInterface(InAppBrowserCapability browser) {
        this.browser = browser;
    }

    /**
     * WebView calls this on its own background thread, not on the UI thread.
     */
    @JavascriptInterface
    public void postMessage(String data) {
        try {
            JSONObject event = new JSONObject();
            event.put("type", "message");
            // A JSON array or plain text fails here and is only logged, so the app's page gets
            // nothing.
            event.put("data", new JSONObject(data));
            browser.sendUpdate(event, true);
        } catch (JSONException e) {
            Log.e(browser.TAG, "postMessage() -> data is not a JSON object: " + data);
        }
    }
}
