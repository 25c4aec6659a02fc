/*
 * Handles a click on one of up to three buttons of a text prompt and reports it as JSON. Each kind
 * dismisses the dialog, writes buttonIndex and input1 into promptResult, then sends that object in
 * a PluginResult to the callback id. input1 is the EditText's text, or defaultText when that text
 * is empty after trimming. PromptDialogTask gives the same promptResult to every button and to the
 * cancel listener, so whichever handler runs last overwrites both keys.
 */
package app.prompt;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;
import app.bridge2.PluginResult;

public final class PromptButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final JSONObject promptResult;
    public final EditText promptInput;
    public final String defaultText;
    public final DialogHelper owner;
    public final String callbackId;

    public PromptButtonListener(JSONObject promptResult, EditText promptInput, String defaultText, DialogHelper owner, String callbackId, int kind) {
        this.kind = kind;
        this.promptResult = promptResult;
        this.promptInput = promptInput;
        this.defaultText = defaultText;
        this.owner = owner;
        this.callbackId = callbackId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // kind sets the reported buttonIndex: 0 gives 1, 1 gives 2, and any other value gives 3;
        // the which argument is not used.
        switch (this.kind) {
            case 0:
                JSONObject result1 = this.promptResult;
                Intrinsics.checkNotNullParameter(result1, "$promptResult");
                EditText inputField1 = this.promptInput;
                Intrinsics.checkNotNullParameter(inputField1, "$promptInput");
                Object fallback1 = this.defaultText;
                Intrinsics.checkNotNullParameter(fallback1, "$defaultText");
                // owner is null-checked but never read.
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                String callbackId1 = this.callbackId;
                Intrinsics.checkNotNullParameter(callbackId1, "$callbackId");
                // The dialog is dismissed first, and the text is read from the EditText after
                // that.
                dialogInterface.dismiss();
                try {
                    // buttonIndex is written before input1, so it stays set even if the later put
                    // fails.
                    result1.put("buttonIndex", 1);
                    String typed1 = inputField1.getText().toString();
                    // Trims both ends at once, counting every char at or below the space char as
                    // blank, which includes tabs, newlines and control chars: start moves forward
                    // to the first non-blank char, then end moves back to the last one.
                    int end1 = typed1.length() - 1;
                    int start1 = 0;
                    boolean foundStart1 = false;
                    while (start1 <= end1) {
                        // Until the first non-blank char is found, the char at start is tested;
                        // after that, the char at end.
                        boolean blank1 = Intrinsics.compare(typed1.charAt(!foundStart1 ? start1 : end1), ' ') <= 0;
                        if (!foundStart1) {
                            if (!blank1) {
                                foundStart1 = true;
                            } else {
                                start1++;
                            }
                        } else if (!blank1) {
                            break;
                        } else {
                            end1--;
                        }
                    }
                    // Example: "  hi " trims to "hi", which is not empty, so the Editable itself
                    // is stored untrimmed; "   " leaves start past end, the slice is empty, and
                    // defaultText is stored instead.
                    result1.put("input1", typed1.subSequence(start1, end1 + 1).toString().length() != 0 ? inputField1.getText() : fallback1);
                } catch (JSONException e) {
                    // A JSON failure is only logged, and the result is still sent below with
                    // whichever keys were already set.
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on first button.", e);
                }
                // The PluginResult wraps the shared, mutable promptResult that the other listeners
                // also write to.
                Capability.sendResult(new PluginResult(1, result1), callbackId1);
                return;
            case 1:
                JSONObject result2 = this.promptResult;
                Intrinsics.checkNotNullParameter(result2, "$promptResult");
                EditText inputField2 = this.promptInput;
                Intrinsics.checkNotNullParameter(inputField2, "$promptInput");
                Object fallback2 = this.defaultText;
                Intrinsics.checkNotNullParameter(fallback2, "$defaultText");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                String callbackId2 = this.callbackId;
                Intrinsics.checkNotNullParameter(callbackId2, "$callbackId");
                dialogInterface.dismiss();
                try {
                    // Same steps as the first button, but reporting buttonIndex 2.
                    result2.put("buttonIndex", 2);
                    String typed2 = inputField2.getText().toString();
                    int end2 = typed2.length() - 1;
                    int start2 = 0;
                    boolean foundStart2 = false;
                    while (start2 <= end2) {
                        boolean blank2 = Intrinsics.compare(typed2.charAt(!foundStart2 ? start2 : end2), ' ') <= 0;
                        if (!foundStart2) {
                            if (!blank2) {
                                foundStart2 = true;
                            } else {
                                start2++;
                            }
                        } else if (!blank2) {
                            break;
                        } else {
                            end2--;
                        }
                    }
                    // Same trimming rule: an all-blank entry falls back to defaultText.
                    result2.put("input1", typed2.subSequence(start2, end2 + 1).toString().length() != 0 ? inputField2.getText() : fallback2);
                } catch (JSONException e2) {
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on second button.", e2);
                }
                Capability.sendResult(new PluginResult(1, result2), callbackId2);
                return;
            default:
                JSONObject result3 = this.promptResult;
                Intrinsics.checkNotNullParameter(result3, "$promptResult");
                EditText inputField3 = this.promptInput;
                Intrinsics.checkNotNullParameter(inputField3, "$promptInput");
                Object fallback3 = this.defaultText;
                Intrinsics.checkNotNullParameter(fallback3, "$defaultText");
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                String callbackId3 = this.callbackId;
                Intrinsics.checkNotNullParameter(callbackId3, "$callbackId");
                dialogInterface.dismiss();
                try {
                    // Same steps again, reporting buttonIndex 3 for every kind other than 0 and 1.
                    result3.put("buttonIndex", 3);
                    String typed3 = inputField3.getText().toString();
                    int end3 = typed3.length() - 1;
                    int start3 = 0;
                    boolean foundStart3 = false;
                    while (start3 <= end3) {
                        boolean blank3 = Intrinsics.compare(typed3.charAt(!foundStart3 ? start3 : end3), ' ') <= 0;
                        if (!foundStart3) {
                            if (!blank3) {
                                foundStart3 = true;
                            } else {
                                start3++;
                            }
                        } else if (!blank3) {
                            break;
                        } else {
                            end3--;
                        }
                    }
                    result3.put("input1", typed3.subSequence(start3, end3 + 1).toString().length() != 0 ? inputField3.getText() : fallback3);
                } catch (JSONException e3) {
                    // As in the other branches, the send below still happens after this log.
                    Log.d("NOTIFICATIONS CAPABILITY", "JSONException on third button.", e3);
                }
                Capability.sendResult(new PluginResult(1, result3), callbackId3);
                return;
        }
    }
}
