package app.browser.input;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page events of the in-app browser: loadstart (and the URL bar follows the page), loadstop,
 * loaderror for the main frame, and beforeload when the "beforeload" feature asks for it.
 */
public final class BrowserWebViewClient extends WebViewClient {
    public final EditText urlField;
    /** "" (off), "yes" (every navigation), "get" or "post" (only that method). */
    public final String beforeLoad;
    public final InAppBrowserCapability browser;
    /** While true, a navigation that beforeLoad covers is held and reported instead of loaded. */
    public boolean waitForBeforeload;

    public BrowserWebViewClient(EditText urlField, String beforeLoad, InAppBrowserCapability browser) {
        this.urlField = urlField;
        // A null feature means beforeload is off.
        this.beforeLoad = beforeLoad == null ? "" : beforeLoad;
        this.browser = browser;
        // The hold starts on whenever any beforeload mode is set, so the first covered navigation
        // is reported.
        this.waitForBeforeload = !this.beforeLoad.isEmpty();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverride(request.getUrl().toString(), request.getMethod());
    }

    /** True when the navigation is held (beforeload). */
    public boolean shouldOverride(String url, String method) {
        // Example: with "get", a null or "GET" method is covered. With "post", a null method is
        // not covered. Any other mode covers nothing.
        boolean covered = "yes".equals(beforeLoad)
                || ("get".equals(beforeLoad) && (method == null || "GET".equalsIgnoreCase(method)))
                || ("post".equals(beforeLoad) && "POST".equalsIgnoreCase(method));
        if (covered && waitForBeforeload) {
            // Returning true cancels this load. The page can send the URL back through
            // loadAfterBeforeload, which clears the hold first.
            browser.sendEvent("beforeload", url);
            return true;
        }
        if (covered) {
            // The page let this one load; the next navigation is held again.
            waitForBeforeload = true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // A page let through (loadAfterBeforeload loads it without asking here) has started: the next navigation is held again.
        waitForBeforeload = !beforeLoad.isEmpty();
        // The field is set only when the text differs, so an unchanged URL leaves it as it is.
        if (urlField != null && !url.equals(urlField.getText().toString())) {
            urlField.setText(url);
        }
        browser.sendEvent("loadstart", url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Cookies are written to storage at the end of each page rather than left only in memory.
        CookieManager.getInstance().flush();
        browser.sendEvent("loadstop", url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of subresources are not reported, only those of the main document.
        if (!request.isForMainFrame()) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("type", "loaderror");
            event.put("url", request.getUrl().toString());
            event.put("code", error.getErrorCode());
            event.put("message", String.valueOf(error.getDescription()));
        } catch (JSONException e) {
            Log.e(browser.TAG, "Failed to build loaderror event", e);
        }
        // If building the event fails, it is still sent with whatever fields were put before the
        // failure.
        browser.sendUpdate(event, true);
    }
}
