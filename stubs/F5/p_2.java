// Stand-in for kotlinx-coroutines-android's main dispatcher (generated name F5.p_2): a is
// Dispatchers.Main.
package F5;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class p_2 {
    public static final MainCoroutineDispatcher a = Dispatchers.getMain();

    private p_2() {
    }
}
