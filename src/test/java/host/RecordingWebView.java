package host;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * The host's WebView: shows the host every URL loaded and every script evaluated, in order, and
 * keeps the scripts that wait for an answer (the page's part, which Host plays).
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        Host.show("url: " + url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        Host.show("js: " + script);
        if (callback != null) {
            Host.waiting(script, callback);
        }
    }
}
