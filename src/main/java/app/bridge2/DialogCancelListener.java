/*
 * Turns a dialog cancel into an outcome: kinds 0 and 1 report a refusal to a ResultCallback held
 * in target, and every other kind finishes the activity of an ExitHandler held in target.
 */
package app.bridge2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ExitHandler;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;


    public DialogCancelListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The target's type must match the kind, or the cast throws ClassCastException when the
        // dialog is cancelled.
        switch (this.kind) {
            case 0 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, false);
            }
            case 1 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, false);
            }
            default -> ((ExitHandler) this.target).activity.finish();
        }
    }

}
