// Stand-in for Firebase Messaging's merged runnable (generated name F2.q_2). Kind 1 is the network
// step of deleting the token: the token is forgotten and the task source completed.
package F2;

import D1.h;

import com.google.firebase.messaging.FirebaseMessaging;

public final class q_2 implements Runnable {
    public final FirebaseMessaging a;
    public final h b;
    public final int c;

    public q_2(FirebaseMessaging messaging, h source, int kind) {
        this.a = messaging;
        this.b = source;
        this.c = kind;
    }

    @Override
    public void run() {
        switch (c) {
            case 1:
                try {
                    a.deleteStoredToken();
                    b.setResult(null);
                } catch (RuntimeException e) {
                    b.setException(e);
                }
                return;
            default:
                throw new UnsupportedOperationException("F2.q_2 kind " + c);
        }
    }
}
