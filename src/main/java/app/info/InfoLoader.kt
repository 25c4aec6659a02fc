@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.info

import app.bridge2.Capability
import app.bridge2.PluginResult

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

import kotlinx.coroutines.CoroutineScope


/**
 * The getInfo work, run on a worker thread by InfoCoroutine: it gathers the device description and
 * sends it to callbackId as one OK result.
 */
class InfoLoader(val service: InfoService, val callbackId: String?, completion: Continuation<Any?>?) :
    SuspendLambda(arity = 2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    /**
     * Each start gets a fresh InfoLoader with the same service and callbackId. The scope value is
     * not kept.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return InfoLoader(service, callbackId, completion as Continuation<Any?>)
    }

    /**
     * Builds a fresh instance and runs it straight through. Nothing in it suspends, so the call
     * returns the final Unit.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as InfoLoader).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed resume rethrows the error.
        result.getOrThrow()
        val info = service.deviceInfo()
        // Without a callback id there is nobody to answer.
        callbackId?.let { Capability.sendResult(PluginResult(1, info), it) }
        // Returning Unit completes the coroutine; no suspension marker is ever returned.
        return Unit
    }
}
