// Stand-in for Play services' NamedThreadFactory (generated name M0.s_2): threads carry the given
// name.
package M0;

import java.util.concurrent.ThreadFactory;

public final class s_2 implements ThreadFactory {
    public final String a;

    public s_2(String name) {
        this.a = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, a);
    }
}
