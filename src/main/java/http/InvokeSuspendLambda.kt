package http

import pipeline.Pipeline

/** Suspend block that runs [receiver] for [argument] with a [Unit] context. */
class InvokeSuspendLambda(
  val receiver: Pipeline,
  val argument: Any?,
) {
  suspend fun invokeSuspend() {
    // The pipeline gets the call as subject and Unit as context.
    receiver.execute(argument, Unit)
  }
}
