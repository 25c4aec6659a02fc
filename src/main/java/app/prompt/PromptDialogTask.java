/*
 * Builds and shows a text prompt dialog when run as a Runnable. run takes the current Activity
 * from Capability.activityRef, creates an EditText prefilled with defaultText and colored with the
 * app's text_color resource, and adds up to three buttons labelled from buttonLabels. Every button
 * listener and the cancel listener share one JSONObject, the EditText, defaultText and the
 * callback id, so whichever fires fills that object and sends it. The builder comes from
 * DialogHelper.createDialogBuilder, and DialogHelper.showDialog displays it.
 */
package app.prompt;

import androidx.core.content.res.ResourcesCompat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.util.Log;
import android.widget.EditText;

import java.lang.ref.Reference;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;

public final class PromptDialogTask implements Runnable {
    public final String defaultText;
    public final DialogHelper owner;
    public final String message;
    public final String title;
    public final JSONArray buttonLabels;
    public final String callbackId;

    public PromptDialogTask(String defaultText, DialogHelper owner, String message, String title, JSONArray buttonLabels, String callbackId) {
        this.defaultText = defaultText;
        this.owner = owner;
        this.message = message;
        this.title = title;
        this.buttonLabels = buttonLabels;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        String defaultText = this.defaultText;
        Intrinsics.checkNotNullParameter(defaultText, "$defaultText");
        DialogHelper owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String message = this.message;
        Intrinsics.checkNotNullParameter(message, "$message");
        String title = this.title;
        Intrinsics.checkNotNullParameter(title, "$title");
        JSONArray buttonLabels = this.buttonLabels;
        Intrinsics.checkNotNullParameter(buttonLabels, "$buttonLabels");
        String callbackId = this.callbackId;
        Intrinsics.checkNotNullParameter(callbackId, "$callbackId");
        // activityRef is read three times, and checkNotNull throws if get returns null at any of
        // those reads.
        Reference reference = Capability.activityRef;
        Object referent = reference.get();
        Intrinsics.checkNotNull(referent);
        Activity activity = (Activity) referent;
        EditText editText = new EditText(activity);
        Activity activity2 = (Activity) reference.get();
        Intrinsics.checkNotNull(activity2);
        Resources resources = activity2.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
        Activity activity3 = (Activity) reference.get();
        Intrinsics.checkNotNull(activity3);
        // The color is looked up by name at run time in the activity's package; if no such color
        // resource exists, getIdentifier returns 0 and the getColor call below fails.
        int textColorId = resources.getIdentifier("text_color", "color", activity3.getPackageName());
        editText.setTextColor(ResourcesCompat.getColor(resources, textColorId, null));
        editText.setText(defaultText);
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder();
        builder.setMessage(message);
        builder.setTitle(title);
        // A cancellable dialog can be dismissed without a button, for example with the back key,
        // and that path reaches PromptCancelListener, which reports index 0.
        builder.setCancelable(true);
        builder.setView(editText);
        JSONObject promptResult = new JSONObject();
        // Labels fill slots in order: index 0 goes to the negative button, 1 to neutral and 2 to
        // positive. Labels past the third are ignored, and an empty array leaves the dialog with
        // no buttons.
        if (buttonLabels.length() > 0) {
            try {
                String firstLabel = buttonLabels.getString(0);
                builder.setNegativeButton(firstLabel, new PromptButtonListener(promptResult, editText, defaultText, owner, callbackId, 0));
            } catch (JSONException unused) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on first button.");
            }
        }
        if (buttonLabels.length() > 1) {
            try {
                String secondLabel = buttonLabels.getString(1);
                builder.setNeutralButton(secondLabel, new PromptButtonListener(promptResult, editText, defaultText, owner, callbackId, 1));
            } catch (JSONException unused2) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on second button.");
            }
        }
        if (buttonLabels.length() > 2) {
            try {
                String thirdLabel = buttonLabels.getString(2);
                builder.setPositiveButton(thirdLabel, new PromptButtonListener(promptResult, editText, defaultText, owner, callbackId, 2));
            } catch (JSONException unused3) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on third button.");
            }
        }
        // promptResult is shared here as well, so a cancel writes into the same object the buttons
        // use.
        builder.setOnCancelListener(new PromptCancelListener(promptResult, editText, defaultText, owner, callbackId));
        DialogHelper.showDialog(builder);
    }
}
