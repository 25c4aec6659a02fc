/*
 * Forwards each finished page load to `PluginRegistry` as an `onPageFinished` event, substituting
 * an empty string for a null URL.
 */
package webview.bridge;

import app.bridge2.PluginRegistry;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadNotifier extends WebViewClient {
	@Override
	public final void onPageFinished(WebView view, String url) {
		PluginRegistry.INSTANCE.dispatchEvent(url == null ? "" : url, "onPageFinished");
		super.onPageFinished(view, url);
	}
}
