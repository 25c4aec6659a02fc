package app.prompt

import android.app.AlertDialog
import android.util.Log
import android.view.View
import android.widget.TextView
import app.bridge2.Capability
import app.bridge2.PluginResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONArray

class DialogHelper : Capability() {

	// Unknown actions are ignored and no result is sent. A null args throws NullPointerException
	// for every listed action.
	@Throws(JSONException::class)
	override fun exec(action: String, callbackId: String, args: JSONObject?) {
		when (action) {
			"prompt" -> {
				prompt(args!!, callbackId)
			}
			"beep" -> {
				beep(args!!, callbackId)
			}
			"alert" -> {
				alert(args!!, callbackId)
			}
			"confirm" -> {
				confirm(args!!, callbackId)
			}
		}
	}

	/**
	* Shows the custom prompt dialog.
	*
	* @param args JSON object with 4 entries:
	* 			alert message (String)
	* 			dialog title (String)
	* 			button labels (String[])
	* 			default user input text (String)
	* @param callbackId Callback id for plugin result message
	* @throws JSONException
	*/
	@Throws(JSONException::class)
	@Synchronized
	fun prompt(args: JSONObject, callbackId: String) {
		var alertMessage = ""
		var alertTitle = ""
		var alertTextMessage = ""
		// JSONObject.get throws JSONException when the key is absent, so "message", "title" and
		// "defaultText" must all be present. Only a non-String value falls back to "".
		if (args.get("message") is String) {
			alertMessage = args.get("message") as String
		}
		if (args.get("title") is String) {
			alertTitle = args.get("title") as String
		}

		// getJSONArray throws when "buttonLabels" is missing or is not an array.
		val promptButtonLabels = args.getJSONArray("buttonLabels") ?: JSONArray()
		if (args.get("defaultText") is String) {
			alertTextMessage = args.get("defaultText") as String
		}

		val promptTask = PromptDialogTask(
			alertTextMessage,
			this,
			alertMessage,
			alertTitle,
			promptButtonLabels,
			callbackId
		)

		// The dialog is built on the UI thread. This throws if the activity reference has been
		// cleared.
		activityRef.get()!!.runOnUiThread(promptTask)
	}

	/**
	* Starts the beep in a coroutine.
	*
	* @param args JSON object with 1 entry:
	* 			beep count (integer) - count can be 0 but must be defined.
	* @param callbackId Callback id for plugin result message
	*/
	private fun beep(args: JSONObject, callbackId: String) {
		try {
			// A missing key is reported to the callback with code 9. A non-Int value throws
			// ClassCastException, which is not caught here.
			val count = args.get("defaultedCount") as Int
			// The beep runs in a coroutine, so this call returns without waiting for it.
			CoroutineScope(Dispatchers.IO).launch {
				beep(count, this@DialogHelper)
			}
		} catch (ex: JSONException) {
			Log.d("NOTIFICATIONS CAPABILITY", "JSONException while beeping.", ex)
			sendResult(PluginResult(9, ex.toString()), callbackId)
		}
	}


	/**
	* Shows a standard alert dialog; missing texts default to empty strings
	*
	* @param args JSON object with 3 entries:
	* 			alert message (String)
	* 			dialog title (String)
	* 			button label (String)
	* @param callbackId Callback id for plugin result message
	* @throws JSONException
	*/
	@Throws(JSONException::class)
	@Synchronized
	fun alert(args: JSONObject, callbackId: String) {
		var alertMessage = ""
		var alertTitle = ""
		var alertButton = ""
		// Each key must exist. A non-String value leaves the empty default.
		if (args.get("message") is String) {
			alertMessage = args.get("message") as String
		}
		if (args.get("title") is String) {
			alertTitle = args.get("title") as String
		}
		if (args.get("buttonLabel") is String) {
			alertButton = args.get("buttonLabel") as String
		}

		val alertTask = AlertDialogTask(
			caller = this,
			message = alertMessage,
			title = alertTitle,
			buttonLabel = alertButton,
			callbackId = callbackId
		)
		activityRef.get()!!.runOnUiThread(alertTask)
	}

	/**
	* Shows the custom confirm dialog.
	*
	* @param args JSON object with 3 entries:
	* 			alert message (String)
	* 			dialog title (String)
	* 			button labels (String[])
	* @param callbackId Callback id for plugin result message
	* @throws JSONException
	*/
	@Throws(JSONException::class)
	@Synchronized
	fun confirm(args: JSONObject, callbackId: String) {
		var alertMessage = ""
		var alertTitle = ""

		if (args.get("message") is String) {
			alertMessage = args.get("message") as String
		}
		if (args.get("title") is String) {
			alertTitle = args.get("title") as String
		}
		val confirmButtonLabels = args.getJSONArray("buttonLabels") ?: JSONArray()
		val alertTask = AlertDialogTask(
			caller = this,
			message = alertMessage,
			title = alertTitle,
			buttonLabels = confirmButtonLabels,
			callbackId = callbackId
		)
		activityRef.get()!!.runOnUiThread(alertTask)
	}

	companion object {
		/**
		 * Build and show the given dialog builder, with the message text direction set to locale.
		 *
		 * @param builder
		 * 			The builder to show
		 */
		@JvmStatic
		fun showDialog(builder: AlertDialog.Builder) {
			builder.create()
			val dialog = builder.show()
			(dialog.findViewById(android.R.id.message) as TextView).textDirection = View.TEXT_DIRECTION_LOCALE
		}

		/**
		 * Create a new dialog builder
		 *
		 * @return builder
		 * 			The builder
		 */
		@JvmStatic
		fun createDialogBuilder(): AlertDialog.Builder {
			val activity = activityRef.get()!!
			return AlertDialog.Builder(
				activity,
				android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
			)
		}

		const val defaultCode = 0
	}
}
