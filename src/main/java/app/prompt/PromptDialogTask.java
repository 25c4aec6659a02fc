package app.prompt;

import res.ColorResolver;
import res.ResourceCache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.util.Log;
import android.widget.EditText;

import java.lang.ref.Reference;

import runtime.NullChecks;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bridge2.Capability;

/**
 * Runs on the UI side to build and show a text-input prompt. The buttons map to negative, neutral
 * and positive in label order.
 */
public final class PromptDialogTask implements Runnable {
    public final String defaultText;
    public final DialogHelper owner;
    public final String message;
    public final String title;
    public final JSONArray buttonLabels;
    public final String callbackId;

    public PromptDialogTask(String str, DialogHelper dialogHelper, String str2, String str3, JSONArray jSONArray, String str4) {
        this.defaultText = str;
        this.owner = dialogHelper;
        this.message = str2;
        this.title = str3;
        this.buttonLabels = jSONArray;
        this.callbackId = str4;
    }

    @Override
    public final void run() {
        String str = this.defaultText;
        NullChecks.checkNotNullParameter(str, "$defaultText");
        DialogHelper dialogHelper = this.owner;
        NullChecks.checkNotNullParameter(dialogHelper, "this$0");
        String str2 = this.message;
        NullChecks.checkNotNullParameter(str2, "$message");
        String str3 = this.title;
        NullChecks.checkNotNullParameter(str3, "$title");
        JSONArray jSONArray = this.buttonLabels;
        NullChecks.checkNotNullParameter(jSONArray, "$buttonLabels");
        String str4 = this.callbackId;
        NullChecks.checkNotNullParameter(str4, "$callbackId");
        Reference reference = Capability.activityRef;
        // The activity is read from the weak reference three times. Each read is null-checked, so
        // the task fails if the activity has been collected.
        Object obj = reference.get();
        NullChecks.checkNotNull(obj);
        Activity activity = (Activity) obj;
        EditText editText = new EditText(activity);
        Activity activity2 = (Activity) reference.get();
        NullChecks.checkNotNull(activity2);
        Resources resources = activity2.getResources();
        NullChecks.checkNotNullExpressionValue(resources, "getResources(...)");
        Activity activity3 = (Activity) reference.get();
        NullChecks.checkNotNull(activity3);
        // The text colour comes from the app's own "text_color" colour resource, looked up by name
        // at run time.
        int identifier = resources.getIdentifier("text_color", "color", activity3.getPackageName());
        ThreadLocal threadLocal = ResourceCache.tempValues;
        editText.setTextColor(ColorResolver.getColor(resources, identifier, null));
        editText.setText(str);
        AlertDialog.Builder builder = DialogHelper.createDialogBuilder();
        builder.setMessage(str2);
        builder.setTitle(str3);
        builder.setCancelable(true);
        builder.setView(editText);
        // One JSONObject is shared by every listener of this dialog. Whichever of them fires fills
        // it and sends it.
        JSONObject jSONObject = new JSONObject();
        // Labels past the third are ignored. If a label fails to read, that button is skipped and
        // the others are still added.
        if (jSONArray.length() > 0) {
            try {
                String string = jSONArray.getString(0);
                // Listener kind 0 reports buttonIndex 1, kind 1 reports 2, and kind 2 reports 3.
                // Index 0 is kept for cancel.
                builder.setNegativeButton(string, new PromptButtonListener(jSONObject, editText, str, dialogHelper, str4, 0));
            } catch (JSONException unused) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on first button.");
            }
        }
        if (jSONArray.length() > 1) {
            try {
                String string2 = jSONArray.getString(1);
                builder.setNeutralButton(string2, new PromptButtonListener(jSONObject, editText, str, dialogHelper, str4, 1));
            } catch (JSONException unused2) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on second button.");
            }
        }
        if (jSONArray.length() > 2) {
            try {
                String string3 = jSONArray.getString(2);
                builder.setPositiveButton(string3, new PromptButtonListener(jSONObject, editText, str, dialogHelper, str4, 2));
            } catch (JSONException unused3) {
                Log.d("NOTIFICATIONS CAPABILITY", "JSONException on third button.");
            }
        }
        builder.setOnCancelListener(new PromptCancelListener(jSONObject, editText, str, dialogHelper, str4));
        DialogHelper.showDialog(builder);
    }
}
