// Stand-in for Ktor server's failure handling of a call (handleFailure) under the invented name
// coroutines.ExceptionHandler: the exception of a call's pipeline is logged as unhandled.
package coroutines;

import android.util.Log;

import app.pipeline.PipelineContext;

public final class ExceptionHandler {
    private ExceptionHandler() {
    }

    public static void handle(PipelineContext call, Throwable error) {
        Log.e("Application", "Unhandled exception in call " + call, error);
    }
}
