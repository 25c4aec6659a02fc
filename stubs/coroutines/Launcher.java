// Stand-in for kotlinx.coroutines' builders under the invented name coroutines.Launcher: launch is
// launch with default arguments, scopeOf is CoroutineScope(context); both as C5.C_2 does them.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class Launcher {
    private Launcher() {
    }

    public static Job launch(int defaults, CoroutineScope scope, CoroutineContext context, Function2 block) {
        return C5.C_2.k(defaults, scope, context, block);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return C5.C_2.b(context);
    }
}
