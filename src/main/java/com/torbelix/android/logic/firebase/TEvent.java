/*
 * An analytics event whose name comes from an IT constant; its add overloads write typed values
 * into the inherited bundle and return this, so calls can be chained.
 */
package com.torbelix.android.logic.firebase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Analytics event with typed parameter helpers.
 */
public final class TEvent extends AnalyticsManager.ATEvent {

    /**
     * SimpleDateFormat is not thread-safe, so this shared instance is used only under its own lock
     * in the Date overload.
     */
    private static final SimpleDateFormat analyticsDF =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    static {
        // UTC makes the literal 'Z' suffix in the pattern correct.
        analyticsDF.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public TEvent(@NonNull final IT event) {
        // Locale.US keeps the lowercasing independent of the device locale, so the event name is
        // the same on every device.
        super(event.name().toLowerCase(Locale.US));
    }

    public TEvent(@NonNull final IT event, @NonNull final String suffix) {
        super((event.name() + "_" + suffix).toLowerCase(Locale.US));
    }

    @NonNull
    public final TEvent add(@NonNull final String key, final double value) {
        bundle.putDouble(key, value);
        return this;
    }

    @NonNull
    public final TEvent add(@NonNull final String key, final long value) {
        bundle.putLong(key, value);
        return this;
    }

    @NonNull
    public final TEvent add(@NonNull final String key, @Nullable final String value) {
        // A key already set by the base constructor, such as "t" or "et", is overwritten.
        bundle.putString(key, value);
        return this;
    }

    // Helper to convert to schema "2018-07-02T12:54:18.953Z"
    @NonNull
    public final TEvent add(@NonNull final String key, @NonNull final Date date) {
        final String formatted;
        synchronized (analyticsDF) {
            formatted = analyticsDF.format(date);
        }
        bundle.putString(key, formatted);
        return this;
    }

    @NonNull
    public final TEvent add(@NonNull final String key, final boolean value) {
        // Booleans are stored as byte 1 or 0, not as a Bundle boolean.
        bundle.putByte(key, value ? (byte) 1 : (byte) 0);
        return this;
    }
}
