// Stand-in for Play services' Continuation (invented name tasks.TaskContinuation): turns a
// completed task into the next value, here the registration id of a messaging reply.
package tasks;

import java.io.IOException;

public interface TaskContinuation {
    Object getRegistrationId(TaskImpl task) throws IOException;
}
