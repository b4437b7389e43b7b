// Stand-in for Firebase Crashlytics (not served by Maven Central): records the exceptions the app
// reports to the log instead of sending them to a crash-report server.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        // Needs no initialized FirebaseApp, unlike the real getInstance, which throws without one.
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.e("Crashlytics", "recorded exception", throwable);
    }
}
