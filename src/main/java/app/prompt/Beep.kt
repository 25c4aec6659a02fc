package app.prompt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the default notification sound [count] times, one play after the other (RingtoneTask),
 * on the IO dispatcher; returns when the last play has ended or timed out.
 */
@Suppress("UNCHECKED_CAST")
suspend fun beep(count: Int, helper: DialogHelper) {
	// withContext suspends the caller until the task's block returns, so beep resumes only after
	// the plays are over.
	withContext(Dispatchers.IO, RingtoneTask(count, helper, null) as suspend CoroutineScope.() -> Any?)
}
