// Stand-in for androidx.core's reply Consumer of a background request (invented name
// app.pool.PoolHolder): takes the computed result.
package app.pool;

public interface PoolHolder {
    void accept(Object value);
}
