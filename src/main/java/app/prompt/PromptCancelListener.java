package app.prompt;

import android.content.DialogInterface;
import android.widget.EditText;

import runtime.NullChecks;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

/**
 * Handles a back or outside-touch cancel of the text prompt. It reports buttonIndex 0 together
 * with the typed text or the default text.
 */
public final class PromptCancelListener implements DialogInterface.OnCancelListener {
    public final JSONObject promptResult;
    public final EditText promptInput;
    public final String defaultText;
    public final DialogHelper owner;
    public final String callbackId;

    public PromptCancelListener(JSONObject jSONObject, EditText editText, String str, DialogHelper dialogHelper, String str2) {
        this.promptResult = jSONObject;
        this.promptInput = editText;
        this.defaultText = str;
        this.owner = dialogHelper;
        this.callbackId = str2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        JSONObject jSONObject = this.promptResult;
        NullChecks.checkNotNullParameter(jSONObject, "$promptResult");
        EditText editText = this.promptInput;
        NullChecks.checkNotNullParameter(editText, "$promptInput");
        Object obj = this.defaultText;
        NullChecks.checkNotNullParameter(obj, "$defaultText");
        NullChecks.checkNotNullParameter(this.owner, "this$0");
        String str = this.callbackId;
        NullChecks.checkNotNullParameter(str, "$callbackId");
        // The dialog is dismissed before the result is built, so it closes even if a JSON error
        // follows.
        dialogInterface.dismiss();
        try {
            jSONObject.put("buttonIndex", 0);
            String obj2 = editText.getText().toString();
            int length = obj2.length() - 1;
            boolean z = false;
            int i = 0;
            // skips whitespace at both ends to see whether anything was typed
            while (i <= length) {
                // Any char at or below a space counts as blank, which covers control characters as
                // well as spaces.
                boolean z2 = NullChecks.compare(obj2.charAt(!z ? i : length), ' ') <= 0;
                if (!z) {
                    if (!z2) {
                        z = true;
                    } else {
                        i++;
                    }
                } else if (!z2) {
                    break;
                } else {
                    length--;
                }
            }
            // Input that is only blanks falls back to the default text. Otherwise the untrimmed
            // text is sent.
            jSONObject.put("input1", obj2.subSequence(i, length + 1).toString().length() != 0 ? editText.getText() : obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Capability.sendResult(new PluginResult(1, jSONObject), str);
    }
}
