// Stand-in for Firebase Messaging's direct executor (invented name messaging.MessagingExecutors):
// runs each task on the calling thread.
package messaging;

import java.util.concurrent.Executor;

public enum MessagingExecutors implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
