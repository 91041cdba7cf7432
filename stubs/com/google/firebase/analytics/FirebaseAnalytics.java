// Stand-in for Firebase Analytics (needs FirebaseApp and Google services): keeps the settings, sends nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private final Map<String, String> userProperties = new HashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) userProperties.remove(name); else userProperties.put(name, value);
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Events only reach logcat here; the user id and properties are stored but never attached to
     * them.
     */
    public void logEvent(String name, Bundle params) {
        if (collectionEnabled) Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }
}
