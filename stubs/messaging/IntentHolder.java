// Stand-in for Firebase Messaging's wrapper of a received message intent (invented name
// messaging.IntentHolder).
package messaging;

import android.content.Intent;

public final class IntentHolder {
    public final Intent intent;

    public IntentHolder(Intent intent) {
        this.intent = intent;
    }
}
