// Stand-in for Play services' RuntimeExecutionException (invented name tasks.TaskFailedException):
// a task's failure rethrown unchecked.
package tasks;

public final class TaskFailedException extends RuntimeException {
    public TaskFailedException(Throwable cause) {
        super(cause);
    }
}
