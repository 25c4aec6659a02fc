/*
 * Adapts a dialog ResultCallback to a WebView JsResult: true confirms the script dialog and false
 * cancels it, in every mode.
 */
package app.bridge2;

import android.webkit.JsResult;

import kotlin.jvm.internal.Intrinsics;

public final class JsResultHandler implements ResultCallback {
    public final int mode;

    public final JsResult jsResult;

    @Override
    public void onResult(String value, boolean result) {
        switch (this.mode) {
            case 0: {
                JsResult jsResult = this.jsResult;
                if (result) {
                    // Mode 0 passes jsResult through Intrinsics.checkNotNull before each call;
                    // other modes call it directly.
                    Intrinsics.checkNotNull(jsResult);
                    jsResult.confirm();
                } else {
                    Intrinsics.checkNotNull(jsResult);
                    jsResult.cancel();
                }
                break;
            }
            default: {
                JsResult jsResult = this.jsResult;
                if (result) {
                    jsResult.confirm();
                    return;
                }
                jsResult.cancel();
                break;
            }
        }
    }

    public JsResultHandler(JsResult jsResult, int mode) {
        this.mode = mode;
        this.jsResult = jsResult;
    }
}
