/*
 * Handles a click on a dialog button and does one of two jobs, chosen by kind. Kinds 0 to 3
 * dismiss the dialog and send a PluginResult carrying that index to the callback id held in
 * payload. Any other kind reads the text of the EditText held in owner and passes it, with true,
 * to the ResultCallback held in payload. The classes of owner and payload therefore change with
 * kind, and callers must pair them to match it.
 */
package app.prompt;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import app.bridge2.Capability;
import app.bridge2.PluginResult;
import app.bridge2.ResultCallback;

public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ButtonClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String callbackId;
        int buttonIndex;
        // The which argument is ignored, so the reported index comes only from kind: kind 2
        // reports 2 whichever button fired.
        switch (this.kind) {
            case 0:
                DialogHelper dialogHelper = (DialogHelper) this.owner;
                // These null checks throw before the dialog is dismissed or any result is sent.
                Intrinsics.checkNotNullParameter(dialogHelper, "this$0");
                callbackId = (String) this.payload;
                Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
                dialogInterface.dismiss();
                buttonIndex = 0;
                break;
            case 1:
                DialogHelper dialogHelper2 = (DialogHelper) this.owner;
                Intrinsics.checkNotNullParameter(dialogHelper2, "this$0");
                callbackId = (String) this.payload;
                Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
                dialogInterface.dismiss();
                buttonIndex = 1;
                break;
            case 2:
                DialogHelper dialogHelper3 = (DialogHelper) this.owner;
                Intrinsics.checkNotNullParameter(dialogHelper3, "this$0");
                callbackId = (String) this.payload;
                Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
                dialogInterface.dismiss();
                buttonIndex = 2;
                break;
            case 3:
                DialogHelper dialogHelper4 = (DialogHelper) this.owner;
                Intrinsics.checkNotNullParameter(dialogHelper4, "this$0");
                callbackId = (String) this.payload;
                Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
                dialogInterface.dismiss();
                buttonIndex = 3;
                break;
            default:
                // This kind does not dismiss the dialog; it only forwards the typed text to the
                // callback.
                EditText editText = (EditText) this.owner;
                Intrinsics.checkNotNullParameter(editText, "$input");
                ResultCallback resultCallback = (ResultCallback) this.payload;
                Intrinsics.checkNotNullParameter(resultCallback, "$result");
                resultCallback.onResult(editText.getText().toString(), true);
                return;
        }
        // Only kinds 0 to 3 reach this send, because the input kind returned above.
        Capability.sendResult(new PluginResult(1, buttonIndex), callbackId);
    }
}
