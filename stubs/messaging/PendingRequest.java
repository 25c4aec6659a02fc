// Stand-in for Firebase Messaging's pending service request (invented name
// messaging.PendingRequest): completion is the task the reply completes.
package messaging;

import tasks.TaskImpl;

public final class PendingRequest {
    public final TaskImpl completion = new TaskImpl();
}
