/*
 * Reports a cancelled text prompt: it dismisses the dialog, writes buttonIndex 0 and input1 into
 * the shared promptResult, and sends that object in a PluginResult to the callback id. input1
 * follows the same rule as the prompt buttons: the typed text if anything other than blanks was
 * typed, otherwise defaultText.
 */
package app.prompt;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JSONObject promptResult;
    public final EditText promptInput;
    public final String defaultText;
    public final DialogHelper owner;
    public final String callbackId;

    public PromptCancelListener(JSONObject promptResult, EditText promptInput, String defaultText, DialogHelper owner, String callbackId) {
        this.promptResult = promptResult;
        this.promptInput = promptInput;
        this.defaultText = defaultText;
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        JSONObject result = this.promptResult;
        Intrinsics.checkNotNullParameter(result, "$promptResult");
        EditText input = this.promptInput;
        Intrinsics.checkNotNullParameter(input, "$promptInput");
        Object fallback = this.defaultText;
        Intrinsics.checkNotNullParameter(fallback, "$defaultText");
        // owner is null-checked but never read.
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        String callbackId = this.callbackId;
        Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
        dialogInterface.dismiss();
        try {
            // Index 0 marks a cancel, since the prompt buttons report 1 to 3.
            result.put("buttonIndex", 0);
            String typed = input.getText().toString();
            int end = typed.length() - 1;
            boolean foundStart = false;
            int start = 0;
            // skips whitespace at both ends to see whether anything was typed
            while (start <= end) {
                // Chars at or below the space char count as blank, so tabs and newlines are
                // trimmed too.
                boolean blank = Intrinsics.compare(typed.charAt(!foundStart ? start : end), ' ') <= 0;
                if (!foundStart) {
                    if (!blank) {
                        foundStart = true;
                    } else {
                        start++;
                    }
                } else if (!blank) {
                    break;
                } else {
                    end--;
                }
            }
            // An empty or all-blank entry leaves start greater than end, which gives an empty
            // slice and so stores the default text; otherwise the untrimmed Editable is stored.
            result.put("input1", typed.subSequence(start, end + 1).toString().length() != 0 ? input.getText() : fallback);
        } catch (JSONException e) {
            // A JSON failure only prints the stack trace, and the result is still sent below.
            e.printStackTrace();
        }
        Capability.sendResult(new PluginResult(1, result), callbackId);
    }
}
