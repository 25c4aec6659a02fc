// Stand-in for Firebase Cloud Messaging's FirebaseMessaging. No messaging service can be reached
// here, so the registration token is one this stand-in makes locally (a random id) and keeps until
// it is deleted.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseMessaging {
    /**
     * A static of the library that callers read only as a side effect of touching the class; the
     * stand-in has nothing to keep in it.
     */
    public static H2.c_2 k;

    private static final Map<FirebaseApp, FirebaseMessaging> instances = new HashMap<>();

    public final FirebaseApp app;
    private String token;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        FirebaseMessaging messaging = instances.get(app);
        if (messaging == null) {
            messaging = new FirebaseMessaging(app);
            instances.put(app, messaging);
        }
        return messaging;
    }

    /** The token held now, or null when none was made or it was deleted (no sync is started). */
    public final synchronized String e() {
        return token;
    }

    /** A task completed with the token, which is made when none is held. */
    public final D1.q_2 getToken() {
        String current;
        synchronized (this) {
            if (token == null) {
                // 32 hex characters from a UUID; the real library gets its token from the FCM
                // service instead.
                token = UUID.randomUUID().toString().replace("-", "");
            }
            current = token;
        }
        return o1.a_2.r(current);
    }

    /** Forgets the token; the next getToken makes a new one. */
    public final synchronized void deleteStoredToken() {
        token = null;
    }
}
