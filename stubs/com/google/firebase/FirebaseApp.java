// Stand-in for Firebase's FirebaseApp. No google-services configuration exists here, so the
// default app is created on first use instead of failing as uninitialised.
package com.google.firebase;

public final class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";
    private static FirebaseApp defaultApp;

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    public String getName() {
        return name;
    }
}
