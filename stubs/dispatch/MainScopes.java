// Stand-in for kotlinx.coroutines' Dispatchers.Main under the invented name dispatch.MainScopes.
package dispatch;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MainScopes {
    public static final MainCoroutineDispatcher dispatcher = Dispatchers.getMain();

    private MainScopes() {
    }
}
