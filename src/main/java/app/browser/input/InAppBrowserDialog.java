package app.browser.input;

import android.app.Dialog;
import android.content.Context;

/**
 * The in-app browser's window. The back key goes back in the browser's history while it can and
 * closes the browser otherwise.
 */
public final class InAppBrowserDialog extends Dialog {

    /** Set by DispatchTask kind 7 right after the dialog is made. */
    public InAppBrowserCapability browser;

    public InAppBrowserDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onBackPressed() {
        // A dialog whose owner was never set just closes. Otherwise back goes through the history
        // first, and only an empty history closes the browser and sends exit.
        InAppBrowserCapability owner = browser;
        if (owner == null) {
            dismiss();
            return;
        }
        if (owner.webView != null && owner.webView.canGoBack()) {
            owner.webView.goBack();
        } else {
            owner.closeDialog();
        }
    }
}
