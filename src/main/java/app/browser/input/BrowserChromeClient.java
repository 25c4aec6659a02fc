package app.browser.input;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Chrome client of the in-app browser. A window the page opens (window.open, target=_blank)
 * loads in the browser itself; window.close() closes the browser.
 */
public final class BrowserChromeClient extends WebChromeClient {
    public final InAppBrowserCapability browser;
    /** The app's own WebView, which opened the browser and receives its events. */
    public final WebView appView;

    public BrowserChromeClient(InAppBrowserCapability browser, WebView appView) {
        this.browser = browser;
        this.appView = appView;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // A throwaway WebView receives the new window's first navigation, which is then loaded in
        // the browser's own WebView.
        WebView target = new WebView(view.getContext());
        target.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView newWindow, WebResourceRequest request) {
                // The browser may have closed before the new window navigated. In that case the
                // URL is dropped.
                if (browser.webView != null) {
                    browser.webView.loadUrl(request.getUrl().toString());
                }
                // The throwaway view lives for one navigation only. Returning true keeps the page
                // from loading in it.
                newWindow.destroy();
                return true;
            }
        });
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(target);
        // The transport must hold a WebView before sendToTarget, or the new window has no view to
        // go to.
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        browser.closeDialog();
    }
}
