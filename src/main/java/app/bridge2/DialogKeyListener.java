/*
 * Watches keys on a dialog and turns the back key into a result: kind 0 reports refusal, every
 * other kind reports acceptance.
 */
package app.bridge2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public final ResultCallback callback;

    public DialogKeyListener(ResultCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Every kind other than 0 takes the default branch, so those kinds all behave alike.
        switch (this.kind) {
            case 0: {
                ResultCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$result");
                boolean handled;
                // Returning false lets the dialog's normal back handling continue.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    handled = false;
                    callback.onResult(null, false);
                } else {
                    // Keys other than back return true, which marks them as consumed, so the
                    // dialog does not act on them.
                    handled = true;
                }

                return handled;
            }
            default: {
                ResultCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(callback, "$result");
                boolean handled = true;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The callback runs before false is returned, so the outcome is delivered
                    // before the dialog's own back handling.
                    callback.onResult(null, true);
                    handled = false;
                }

                return handled;
            }
        }
    }

}
