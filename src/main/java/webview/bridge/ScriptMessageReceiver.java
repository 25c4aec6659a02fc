/*
 * Receives JSON strings posted from page JavaScript and routes each one to the plugin registered
 * in `PluginRegistry` under its `className`. That plugin's `exec` is called with `methodName`,
 * `callbackId` and `options`. A message whose first three fields are present but not strings is
 * dropped silently. Any exception, including a malformed message, is logged rather than thrown
 * back into the WebView.
 */
package webview.bridge;

import app.bridge2.Capability;
import app.bridge2.PluginRegistry;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public final class ScriptMessageReceiver {
	@JavascriptInterface
	public final void postMessage(String message) {
		try {
			if (message != null) {
				JSONObject json = new JSONObject(message);
				// `JSONObject.get` throws when the key is absent, so a missing field ends up in
				// the catch block and is logged.
				Object value = json.get("className");
				if (!(value instanceof String)) {
					value = null;
				}
				if (value != null) {
					String className = (String) value;
					value = json.get("methodName");
					if (!(value instanceof String)) {
						value = null;
					}
					if (value != null) {
						String methodName = (String) value;
						value = json.get("callbackId");
						if (!(value instanceof String)) {
							value = null;
						}
						if (value != null) {
							String callbackId = (String) value;
							// Options that are not a JSON object become null, yet the call is
							// still dispatched with null options.
							value = json.get("options");
							if (!(value instanceof JSONObject)) {
								value = null;
							}
							JSONObject options = (JSONObject) value;
							PluginRegistry registry = PluginRegistry.INSTANCE;
							// A class name that is registered but mapped to null is skipped
							// without a log entry.
							if (registry.plugins.containsKey(className)) {
								Capability capability = (Capability) registry.plugins.get(className);
								if (capability != null) {
									capability.exec(methodName, callbackId, options);
								}
							} else {
								Log.w("JS MESSAGE", "No plugin registered as " + className);
							}
						}
					}
				}
			} else {
				Log.e("JS MESSAGE", "MESSAGE IS NULL");
			}
		} catch (Exception exception) {
			Log.e("POST MESSAGE ERROR", exception.toString());
		}
	}
}
