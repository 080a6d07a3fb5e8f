package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for the Firebase crash reporter (not served by Maven Central): keeps the user id and
 * writes logged lines and recorded exceptions to the device log instead of a crash back end.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile String userId = "";

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public String getUserId() {
        return userId;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal for user " + userId, throwable);
    }
}
