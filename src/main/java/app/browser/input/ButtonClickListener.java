package app.browser.input;

import android.view.View;

/**
 * Toolbar buttons of the in-app browser: kind 0 goes back, kind 1 goes forward, any other kind
 * closes the browser.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final InAppBrowserCapability browser;
    public final int kind;

    public ButtonClickListener(InAppBrowserCapability browser, int kind) {
        this.browser = browser;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The kind is fixed at construction. Back and forward do nothing when the history has no
        // entry in that direction.
        switch (kind) {
            case 0:
                browser.goBack();
                return;
            case 1:
                browser.goForward();
                return;
            default:
                browser.closeDialog();
        }
    }
}
