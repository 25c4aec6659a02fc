/*
 * Turns a dialog button click into an outcome chosen by kind alone: kinds 0 and 2 report
 * acceptance, kinds 1 and 3 report refusal, and any other kind finishes the ExitHandler's
 * activity.
 */
package app.bridge2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import dialogs.ExitHandler;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so telling buttons apart needs one listener per button
        // with its own kind; the reported value is always null.
        switch (this.kind) {
            case 0 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, true);
            }
            case 1 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, false);
            }
            case 2 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, true);
            }
            case 3 -> {
                ResultCallback callback = (ResultCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "$result");
                callback.onResult(null, false);
            }
            // For this branch target must be an ExitHandler, otherwise the cast throws
            // ClassCastException.
            default -> ((ExitHandler) this.target).activity.finish();
        }
    }


}
