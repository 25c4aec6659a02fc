/*
 * Runs a named info request as a hand-built coroutine state machine. invoke makes a fresh copy
 * through create and runs its first step. For "getInfo", invokeSuspend starts an InfoLoader on the
 * IO dispatcher; every other name finishes at once. The label field is the only state that carries
 * from the first step to the resumed step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.info

import app.async.TaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class InfoCoroutine(val methodName: String, val service: InfoService, val argument: String?, completion: Continuation<Any?>?) : SuspendLambda(arity = 2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?>
{
    // 1 once the info request has been started
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    {
        @Suppress("UNCHECKED_CAST")
        return InfoCoroutine(methodName, service, argument, completion as Continuation<Any?>)
    }

    /**
     * Each call runs on a new instance, so its label starts at 0.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = (create(scope, completion) as InfoCoroutine).invokeSuspend(
        Result.success(Unit))


    override fun invokeSuspend(result: Result<Any?>): Any?
    {
        if (result.isFailure)
        {
            throw result.exceptionOrNull()!!
        }
        // This is the resumption after the loader finishes, and the loader's result value is not
        // used.
        if (label == 1)
        {
            return Unit
        }
        return when (methodName)
        {
            "getInfo" ->
            {
                label = 1
                // Passing this as the continuation means a later resume calls invokeSuspend again,
                // and label 1 then ends it.
                val outcome = TaskRunner.runWith(Dispatchers.IO, InfoLoader(service, argument, null), this)
                if (outcome === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else Unit
            }
            else -> Unit
        }

    }

}
