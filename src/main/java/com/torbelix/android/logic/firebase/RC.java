package com.torbelix.android.logic.firebase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Locale;

/**
 * Remote config values the app reads; the key is the lowercased constant name (defaults in
 * res/xml/remote_config_defaults.xml).
 */
public enum RC {
    ACTIVE_TIERS,
    ONBOARDING_VERSION,
    ONBOARDING_FORCE,
    UPSELL_VARIATION,
    PROMO_DECK,
    FORCED_PRO;

    @NonNull
    public String getKey() {
        return name().toLowerCase(Locale.US);
    }

    public String getString() {
        return FirebaseRemoteConfig.getInstance().getString(getKey());
    }

    public long getLong() {
        return FirebaseRemoteConfig.getInstance().getLong(getKey());
    }

    public boolean getBoolean() {
        return FirebaseRemoteConfig.getInstance().getBoolean(getKey());
    }

    /** Reports the value of each config as an analytics user property, so events can be split by it. */
    public static void trackSupportedConfigs(@NonNull Context context) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        for (RC rc : values()) {
            String value = rc.getString();
            analytics.setUserProperty("rc_" + rc.getKey(), value.length() > 36 ? value.substring(0, 36) : value);
        }
    }
}
