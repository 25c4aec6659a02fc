// Stand-in for kotlinx.coroutines' Dispatchers (generated name C5.K_2): a is Dispatchers.Default,
// c is Dispatchers.IO.
package C5;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class K_2 {
    public static final H5.d a = new H5.d();
    public static final CoroutineDispatcher c = Dispatchers.getIO();

    private K_2() {
    }
}
