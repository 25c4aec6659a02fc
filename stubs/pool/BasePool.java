// Stand-in for ktor-io's DefaultPool (invented name pool.BasePool): the served pool keeps up to
// capacity instances for reuse; a subclass makes new ones in produceInstance.
package pool;

import io.ktor.utils.io.pool.DefaultPool;

public abstract class BasePool<T> extends DefaultPool<T> {
    public BasePool(int capacity) {
        super(capacity);
    }
}
