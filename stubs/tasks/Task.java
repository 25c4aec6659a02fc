// Stand-in for Play services' Task (invented name tasks.Task): a result that may still be coming;
// listeners run on their executor once it is complete.
package tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract Task addListener(Executor executor, OnTaskCompleteListener listener);
}
