// Stand-in for the receiver of a background call's result (invented name
// app.measurement.task.EventDatabase, as DispatchTask's kind 0 names it): a PoolHolder.
package app.measurement.task;

import app.pool.PoolHolder;

public interface EventDatabase extends PoolHolder {
}
