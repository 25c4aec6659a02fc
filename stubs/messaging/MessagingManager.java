// Stand-in for Firebase Messaging's connection to the Play services messaging service (invented
// name messaging.MessagingManager). There is no such service here, so every request's task fails
// with IOException("SERVICE_NOT_AVAILABLE").
package messaging;

import android.content.Context;

import java.io.IOException;

import tasks.Task;
import tasks.TaskImpl;

public final class MessagingManager {
    private static MessagingManager instance;

    public final Context context;
    /** Id of the next request. */
    public int nextId;

    private MessagingManager(Context context) {
        this.context = context;
    }

    public static synchronized MessagingManager getInstance(Context context) {
        if (instance == null) {
            instance = new MessagingManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public Task send(MessagingJob job) {
        TaskImpl task = new TaskImpl();
        task.setException(new IOException("SERVICE_NOT_AVAILABLE"));
        return task;
    }
}
