// Stand-in for Play services measurement's service client (invented name measurement.SessionService):
// the bound measurement service (null while none is bound), the stored preferences and app identity.
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.X_2;

public final class SessionService {
    /** A stored text value. */
    public static final class StoredString {
        private String value;

        public synchronized void set(String value) {
            this.value = value;
        }

        public synchronized String get() {
            return value;
        }
    }

    /** Stored preferences: consent and the app instance id. */
    public static final class Preferences {
        public final ConsentSettings consent = new ConsentSettings();
        public final StoredString appInstanceId = new StoredString();

        public ConsentSettings consentSettings() {
            return consent;
        }
    }

    /** The app's identity as sent with events. */
    public static final class Identity {
        public String appInstanceId;

        public synchronized void setAppInstanceId(String id) {
            appInstanceId = id;
        }
    }

    /** Sends answers to receivers. */
    public static final class Results {
        public void sendString(String value, X_2 receiver) {
            Bundle bundle = new Bundle();
            bundle.putString("r", value);
            receiver.onResult(bundle);
        }
    }

    public IMeasurementService service;
    private final Logger logger;
    private final Preferences preferences = new Preferences();
    private final Identity identity = new Identity();
    private final Results results = new Results();
    /** Service calls made since the last connection. */
    public int serviceCalls;

    public SessionService(Logger logger) {
        this.logger = logger;
    }

    public Preferences preferences() {
        return preferences;
    }

    public Logger logger() {
        return logger;
    }

    public Identity identity() {
        return identity;
    }

    public Results results() {
        return results;
    }

    public synchronized void onServiceCallDone() {
        serviceCalls++;
    }
}
