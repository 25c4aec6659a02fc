package app.prompt

import android.util.Log

import org.json.JSONArray
import org.json.JSONException

/**
 * Runs on the UI thread to build and show the Notifications plugin's alert or confirm dialog.
 * An alert has one button, which answers 0; a confirm maps its labels to the negative, neutral
 * and positive buttons, which answer 1, 2 and 3. Cancelling either answers 0.
 */
class AlertDialogTask private constructor(
	val caller: DialogHelper,
	val message: String,
	val title: String,
	val buttonLabel: String?,
	val buttonLabels: JSONArray?,
	val callbackId: String
) : Runnable {

	/** An alert with a single button. */
	constructor(caller: DialogHelper, message: String, title: String, buttonLabel: String, callbackId: String) :
		this(caller, message, title, buttonLabel, null, callbackId)

	/** A confirm with up to three buttons; labels past the third are ignored. */
	constructor(caller: DialogHelper, message: String, title: String, buttonLabels: JSONArray, callbackId: String) :
		this(caller, message, title, null, buttonLabels, callbackId)

	override fun run() {
		// A new builder on every run. Being cancelable, the dialog can be dismissed by back or an
		// outside touch, which goes to the cancel listener.
		val builder = DialogHelper.createDialogBuilder()
		builder.setMessage(message)
		builder.setTitle(title)
		builder.setCancelable(true)
		val labels = buttonLabels
		if (labels == null) {
			// Only the alert constructor leaves buttonLabels null, so buttonLabel is set here.
			builder.setPositiveButton(buttonLabel, ButtonClickListener(caller, 0, callbackId))
			builder.setOnCancelListener(CancelListener(caller, callbackId, 0))
		} else {
			// A label that fails to read leaves its button out; the others are still added.
			if (labels.length() > 0) {
				try {
					builder.setNegativeButton(labels.getString(0), ButtonClickListener(caller, 1, callbackId))
				} catch (e: JSONException) {
					Log.d("NOTIFICATIONS CAPABILITY", "JSONException on first button.")
				}
			}
			if (labels.length() > 1) {
				try {
					builder.setNeutralButton(labels.getString(1), ButtonClickListener(caller, 2, callbackId))
				} catch (e: JSONException) {
					Log.d("NOTIFICATIONS CAPABILITY", "JSONException on second button.")
				}
			}
			if (labels.length() > 2) {
				try {
					builder.setPositiveButton(labels.getString(2), ButtonClickListener(caller, 3, callbackId))
				} catch (e: JSONException) {
					Log.d("NOTIFICATIONS CAPABILITY", "JSONException on third button.")
				}
			}
			builder.setOnCancelListener(CancelListener(caller, callbackId, 1))
		}
		// The dialog is built and shown on this run; no result is sent until a button or the
		// cancel listener answers.
		DialogHelper.showDialog(builder)
	}
}
