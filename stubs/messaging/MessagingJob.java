// Stand-in for Firebase Messaging's request to the Play services messaging service (invented name
// messaging.MessagingJob): request id, what, data and flags.
package messaging;

import android.os.Bundle;

public final class MessagingJob {
    public final int id;
    public final int what;
    public final Bundle data;
    public final int flags;

    public MessagingJob(int id, int what, Bundle data, int flags) {
        this.id = id;
        this.what = what;
        this.data = data;
        this.flags = flags;
    }
}
