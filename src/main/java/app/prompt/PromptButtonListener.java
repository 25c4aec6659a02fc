package app.prompt;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import runtime.NullChecks;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

/**
 * Click handler for the prompt buttons. It reports a 1-based buttonIndex, which is kind + 1,
 * together with the entered text.
 */
public final class PromptButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JSONObject promptResult;
    public final EditText promptInput;
    public final String defaultText;
    public final DialogHelper owner;
    public final String callbackId;

    public PromptButtonListener(JSONObject jSONObject, EditText editText, String str, DialogHelper dialogHelper, String str2, int i) {
        this.kind = i;
        this.promptResult = jSONObject;
        this.promptInput = editText;
        this.defaultText = str;
        this.owner = dialogHelper;
        this.callbackId = str2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The three branches are the same apart from the index and the log text. A change to one
        // should be mirrored in the others.
        switch (this.kind) {
            case 0:
                JSONObject jSONObject = this.promptResult;
                NullChecks.checkNotNullParameter(jSONObject, "$promptResult");
                EditText editText = this.promptInput;
                NullChecks.checkNotNullParameter(editText, "$promptInput");
                Object obj = this.defaultText;
                NullChecks.checkNotNullParameter(obj, "$defaultText");
                NullChecks.checkNotNullParameter(this.owner, "this$0");
                String str = this.callbackId;
                NullChecks.checkNotNullParameter(str, "$callbackId");
                // The dialog is dismissed before the result is built, so it closes even if a JSON
                // error follows.
                dialogInterface.dismiss();
                try {
                    jSONObject.put("buttonIndex", 1);
                    String obj2 = editText.getText().toString();
                    int length = obj2.length() - 1;
                    int i3 = 0;
                    boolean z4 = false;
                    // Trims chars at or below a space from both ends, only to test whether
                    // anything was typed. For example, "  " yields an empty string and so the
                    // default text.
                    while (i3 <= length) {
                        boolean z5 = NullChecks.compare(obj2.charAt(!z4 ? i3 : length), ' ') <= 0;
                        if (!z4) {
                            if (!z5) {
                                z4 = true;
                            } else {
                                i3++;
                            }
                        } else if (!z5) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    // When the input is non-blank, the untrimmed Editable is stored rather than
                    // the trimmed string.
                    jSONObject.put("input1", obj2.subSequence(i3, length + 1).toString().length() != 0 ? editText.getText() : obj);
                } catch (JSONException e) {
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on first button.", e);
                }
                Capability.sendResult(new PluginResult(1, jSONObject), str);
                return;
            case 1:
                JSONObject jSONObject2 = this.promptResult;
                NullChecks.checkNotNullParameter(jSONObject2, "$promptResult");
                EditText editText2 = this.promptInput;
                NullChecks.checkNotNullParameter(editText2, "$promptInput");
                Object obj3 = this.defaultText;
                NullChecks.checkNotNullParameter(obj3, "$defaultText");
                NullChecks.checkNotNullParameter(this.owner, "this$0");
                String str2 = this.callbackId;
                NullChecks.checkNotNullParameter(str2, "$callbackId");
                dialogInterface.dismiss();
                try {
                    jSONObject2.put("buttonIndex", 2);
                    String obj4 = editText2.getText().toString();
                    int length2 = obj4.length() - 1;
                    int i4 = 0;
                    boolean z6 = false;
                    while (i4 <= length2) {
                        boolean z7 = NullChecks.compare(obj4.charAt(!z6 ? i4 : length2), ' ') <= 0;
                        if (!z6) {
                            if (!z7) {
                                z6 = true;
                            } else {
                                i4++;
                            }
                        } else if (!z7) {
                            break;
                        } else {
                            length2--;
                        }
                    }
                    jSONObject2.put("input1", obj4.subSequence(i4, length2 + 1).toString().length() != 0 ? editText2.getText() : obj3);
                } catch (JSONException e2) {
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on second button.", e2);
                }
                Capability.sendResult(new PluginResult(1, jSONObject2), str2);
                return;
            // Every kind other than 0 and 1 lands here and reports buttonIndex 3.
            default:
                JSONObject jSONObject3 = this.promptResult;
                NullChecks.checkNotNullParameter(jSONObject3, "$promptResult");
                EditText editText3 = this.promptInput;
                NullChecks.checkNotNullParameter(editText3, "$promptInput");
                Object obj5 = this.defaultText;
                NullChecks.checkNotNullParameter(obj5, "$defaultText");
                NullChecks.checkNotNullParameter(this.owner, "this$0");
                String str3 = this.callbackId;
                NullChecks.checkNotNullParameter(str3, "$callbackId");
                dialogInterface.dismiss();
                try {
                    jSONObject3.put("buttonIndex", 3);
                    String obj6 = editText3.getText().toString();
                    int length3 = obj6.length() - 1;
                    int i5 = 0;
                    boolean z8 = false;
                    while (i5 <= length3) {
                        boolean z9 = NullChecks.compare(obj6.charAt(!z8 ? i5 : length3), ' ') <= 0;
                        if (!z8) {
                            if (!z9) {
                                z8 = true;
                            } else {
                                i5++;
                            }
                        } else if (!z9) {
                            break;
                        } else {
                            length3--;
                        }
                    }
                    jSONObject3.put("input1", obj6.subSequence(i5, length3 + 1).toString().length() != 0 ? editText3.getText() : obj5);
                } catch (JSONException e3) {
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on third button.", e3);
                }
                Capability.sendResult(new PluginResult(1, jSONObject3), str3);
                return;
        }
    }
}
