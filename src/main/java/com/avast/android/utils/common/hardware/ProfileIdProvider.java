package com.avast.android.utils.common.hardware;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * Gives this installation's profile (device) id: a random UUID made on first use and kept in
 * private preferences.
 */
public final class ProfileIdProvider {
    private static final String PREFS = "avast_profile_id";
    private static final String KEY = "profile_id";

    private ProfileIdProvider() {
    }

    @NonNull
    public static synchronized String getProfileId(@NonNull Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
