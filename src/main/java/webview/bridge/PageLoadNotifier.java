package webview.bridge;

import app.bridge2.PluginRegistry;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageLoadNotifier extends WebViewClient {
	@Override
	public final void onPageFinished(WebView paramWebView, String paramString) {
		PluginRegistry paramPluginRegistry = PluginRegistry.INSTANCE;
		// A null URL is sent as an empty string so listeners always get a non-null page address.
		paramPluginRegistry.dispatchEvent(paramString == null ? "" : paramString, "onPageFinished");
		super.onPageFinished(paramWebView, paramString);
	}
}
