/*
 * Checks a reported page ready state and runs the stored open-url handler only when the page has
 * finished loading.
 */
package app.bridge2;

import android.util.Log;
import android.webkit.ValueCallback;

import app.support.DispatchLambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class UrlLoadCallback implements ValueCallback {
    public final Function0 openUrlHandler;

    public UrlLoadCallback(DispatchLambda handler) {
        // The method reference makes each invoke call DispatchLambda.invoke on the given handler.
        this.openUrlHandler = handler::invoke;
    }

    // Runs the open-url handler once the page reports the "complete" ready state.
    @Override
    public final void onReceiveValue(Object value) {
        String readyState = (String) value;
        Function0 handleOpenUrl = this.openUrlHandler;
        Intrinsics.checkNotNullParameter(handleOpenUrl, "$handleOpenUrl");
        // The value must include its JSON quotes; an unquoted complete, or null, only logs.
        if (Intrinsics.areEqual(readyState, "\"complete\"")) {
            handleOpenUrl.invoke();
        } else {
            Log.i("CUSTOM URL SCHEME", "Waiting for page to load before processing open url");
        }
    }
}
