package com.torbelix.android.utils;

import android.os.Bundle;

/** Utility for typed access into `Bundle` objects. */
public interface BundleHelper {

    /** Helper to get a long value safely from the given bundle. */
    default long getLong(Bundle args, String key) { return getLong(args, key, 0); }
    /**
     * Accepts a Long, an Integer or a numeric String. A missing key, a null bundle or any other
     * type gives the default. A non-numeric String throws NumberFormatException instead of falling
     * back.
     */
    default long getLong(Bundle args, String key, long defaultValue) {
        Object value = args == null ? null : args.get(key);
        if(value instanceof Long) return (long) value;
        else if(value instanceof Integer) return (int) value;
        else if(value instanceof String) return Long.parseLong((String) value);
        else return defaultValue;
    }

    /** Helper to get an int value safely from the given bundle. */
    default int getInt(Bundle args, String key) { return getInt(args, key, 0); }
    /**
     * Only Integer and String are converted, so a stored Long falls back to the default. A
     * non-numeric String throws NumberFormatException.
     */
    default int getInt(Bundle args, String key, int defaultValue) {
        Object value = args == null ? null : args.get(key);
        if(value instanceof Integer) return (int) value;
        else if(value instanceof String) return Integer.parseInt((String) value);
        else return defaultValue;
    }

    /** Helper to get a boolean value safely from the given bundle. */
    default boolean getBoolean(Bundle args, String key) { return getBoolean(args, key, false); }
    /**
     * Any Number is true when its int value is nonzero, so 0.5 gives false. A String is true only
     * for "true", ignoring case.
     */
    default boolean getBoolean(Bundle args, String key, boolean defaultValue) {
        Object value = args == null ? null : args.get(key);
        if(value instanceof Boolean) return (boolean) value;
        else if(value instanceof Number) return ((Number) value).intValue() != 0;
        else if(value instanceof String) return Boolean.parseBoolean((String) value);
        else return defaultValue;
    }

    /** Helper to get a String value safely from the given bundle. */
    default String getString(Bundle args, String key) { return getString(args, key, null); }
    /**
     * No conversion: a non-String value, even a number, gives the default.
     */
    default String getString(Bundle args, String key, String defaultValue) {
        Object value = args == null ? null : args.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
