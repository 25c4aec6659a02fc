package app.bridge2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import runtime.NullChecks;

/**
 * Handles the back key only: kind 0 reports decline and other kinds report accept.
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    public final int kind;

    public final ResultCallback result;

    public DialogKeyListener(ResultCallback callbackDecl, int kind) {
        this.kind = kind;
        this.result = callbackDecl;
    }

    @Override
    public final boolean onKey(DialogInterface dialogVar, int keyVar, KeyEvent eventVar) {
        switch (this.kind) {
            case 0: {
                ResultCallback callback = this.result;
                NullChecks.checkParameter(callback, "$result");
                boolean handled;
                // Key code 4 is KEYCODE_BACK; returning false lets the dialog's normal back
                // handling continue.
                if (keyVar == 4) {
                    handled = false;
                    callback.onResult((String)null, false);
                } else {
                    // Every other key returns true, which consumes the key.
                    handled = true;
                }

                return handled;
            }
            default: {
                ResultCallback callback = this.result;
                NullChecks.checkParameter(callback, "$result");
                boolean handled = true;
                if (keyVar == 4) {
                    callback.onResult((String)null, true);
                    handled = false;
                }

                return handled;
            }
        }
    }

}
