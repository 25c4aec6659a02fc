/*
 * Answers a cancelled dialog by dismissing it and sending a PluginResult with index 0 to the
 * stored callback id. Both branches of the switch run the same steps, so kind has no effect on the
 * outcome.
 */
package app.prompt;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

public final class CancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final DialogHelper owner;
    public final String callbackId;

    public CancelListener(DialogHelper owner, String callbackId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                DialogHelper dialogHelper = this.owner;
                // If owner or callbackId is null, these checks throw before the dialog is
                // dismissed or anything is sent.
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                String callbackId = this.callbackId;
                Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
                dialogInterface.dismiss();
                Capability.sendResult(new PluginResult(1, 0), callbackId);
                return;
            default:
                DialogHelper dialogHelper2 = this.owner;
                Intrinsics.checkNotNullParameter(dialogHelper2, "this$0");
                String callbackId2 = this.callbackId;
                Intrinsics.checkNotNullParameter(callbackId2, "$callbackId");
                dialogInterface.dismiss();
                Capability.sendResult(new PluginResult(1, 0), callbackId2);
                return;
        }
    }
}
