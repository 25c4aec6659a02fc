// Stand-in for kotlinx.coroutines' builders (generated name C5.C_2): b is CoroutineScope(context),
// k is launch with default arguments (launch$default). Both hand on to kotlinx.coroutines.
package C5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class C_2 {
    private C_2() {
    }

    /** CoroutineScope(context): a scope with that context (and a Job of its own). */
    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * scope.launch(context, block) with launch's default arguments: bit 1 of defaults means the
     * context is the default (none added to the scope's); the start is always the default one, so
     * the block is scheduled at once.
     */
    public static Job k(int defaults, CoroutineScope scope, CoroutineContext context, Function2 block) {
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
