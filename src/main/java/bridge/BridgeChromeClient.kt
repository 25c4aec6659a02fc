package bridge

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.EditText

import app.bridge2.ActivityWrapper
import app.bridge2.DialogCancelListener
import app.bridge2.DialogClickListener
import app.bridge2.DialogKeyListener
import app.bridge2.FileChooserCapability
import app.bridge2.JsResultHandler
import app.bridge2.ResultCallback
import app.prompt.ButtonClickListener
import app.prompt.DialogHelper

/**
 * Chrome client of the app's WebView: the page's alert, confirm and prompt become native dialogs
 * whose buttons, back key and cancel answer the page's JsResult, and a file input opens the
 * system's chooser through ActivityWrapper.
 */
class BridgeChromeClient(val activity: Activity) : WebChromeClient() {

    /**
     * One OK button; OK, back and cancel all close the alert (OK and back confirm it, cancel
     * cancels it).
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        val callback = JsResultHandler(result, 0)
        val builder = DialogHelper.createDialogBuilder()
        builder.setMessage(message)
        builder.setTitle("Alert")
        builder.setCancelable(true)
        builder.setPositiveButton(android.R.string.ok, DialogClickListener(0, callback))
        builder.setOnCancelListener(DialogCancelListener(0, callback))
        builder.setOnKeyListener(DialogKeyListener(callback, 1))
        DialogHelper.showDialog(builder)
        // Returning true means the app answers result itself; every way of closing the dialog must
        // confirm or cancel it, or the page stays blocked.
        return true
    }

    /**
     * OK confirms; Cancel, back and cancelling the dialog answer false.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        // Confirm uses its own kind so that back and cancel answer false.
        val callback = JsResultHandler(result, 1)
        val builder = DialogHelper.createDialogBuilder()
        builder.setMessage(message)
        builder.setTitle("Confirm")
        builder.setCancelable(true)
        builder.setPositiveButton(android.R.string.ok, DialogClickListener(2, callback))
        builder.setNegativeButton(android.R.string.cancel, DialogClickListener(1, callback))
        builder.setOnCancelListener(DialogCancelListener(1, callback))
        builder.setOnKeyListener(DialogKeyListener(callback, 0))
        DialogHelper.showDialog(builder)
        return true
    }

    /**
     * A text field filled with the default value; OK answers the page with the text, Cancel, back
     * and cancelling the dialog answer null.
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        // Cancelling makes the page's prompt() return null; confirming returns the field's text.
        val callback = ResultCallback { value, accepted ->
            if (accepted) {
                result.confirm(value)
            } else {
                result.cancel()
            }
        }
        // The field needs the activity as context because it is shown in a dialog.
        val input = EditText(activity)
        input.setText(defaultValue)
        val builder = DialogHelper.createDialogBuilder()
        builder.setMessage(message)
        builder.setTitle("Prompt")
        builder.setCancelable(true)
        builder.setView(input)
        // ButtonClickListener's text kind: the field's text goes to the callback as accepted.
        builder.setPositiveButton(android.R.string.ok, ButtonClickListener(input, 4, callback))
        builder.setNegativeButton(android.R.string.cancel, DialogClickListener(3, callback))
        builder.setOnCancelListener(DialogCancelListener(1, callback))
        // The back key answers null, like Cancel.
        builder.setOnKeyListener(DialogKeyListener(callback, 0))
        DialogHelper.showDialog(builder)
        return true
    }

    /**
     * Opens the chooser the page's file input asks for; the picked URIs (or null) reach
     * filePathCallback through FileChooserCapability.onActivityResult.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        val intent = fileChooserParams.createIntent()
        // Multiple selection is asked for explicitly when the page's input allows several files.
        if (fileChooserParams.mode == FileChooserParams.MODE_OPEN_MULTIPLE) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        try {
            // The request code lets the activity result be matched to this chooser.
            ActivityWrapper.instance.startCommand(FileChooserCapability(filePathCallback), intent, FILE_CHOOSER_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            // Returning false tells the WebView the callback will not be called.
            Log.w("BRIDGE CHROME CLIENT", "No activity to choose files", e)
            return false
        }
        // With true, filePathCallback must be called once, with null if nothing is picked, or the
        // WebView opens no further chooser.
        return true
    }

    companion object {
        /**
         * Used only as the request code for the file chooser.
         */
        const val FILE_CHOOSER_REQUEST_CODE = 5173
    }
}
