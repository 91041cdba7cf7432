// Stand-in for Firebase Crashlytics (needs FirebaseApp and Google services): writes to logcat, uploads nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setCustomKey(String key, String value) {
        Log.v(TAG, key + "=" + value);
    }

    public void setCustomKey(String key, long value) {
        Log.v(TAG, key + "=" + value);
    }

    /**
     * The id is dropped here, while Crashlytics attaches it to the reports it sends.
     */
    public void setUserId(String id) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
