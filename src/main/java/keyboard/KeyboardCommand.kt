package keyboard

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body KeyboardPlugin launches for one command: it runs runCommand, which
 * handles show, hide and init. The completion argument of the Java caller is not used; the
 * launcher supplies its own.
 */
class KeyboardCommand(
    val action: String,
    val plugin: KeyboardPlugin,
    val callbackId: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        plugin.runCommand(action, callbackId)
    }
}
