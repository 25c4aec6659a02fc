// Stand-in for Play services' Tasks (invented name taskutil.ActivityHolder): forResult gives a task
// already completed with the value.
package taskutil;

import tasks.Task;
import tasks.TaskImpl;

public final class ActivityHolder {
    private ActivityHolder() {
    }

    public static Task forResult(Object value) {
        TaskImpl task = new TaskImpl();
        task.setResult(value);
        return task;
    }
}
