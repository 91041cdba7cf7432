/*
 * Holds the fragment's single required navigation argument, a long zone_id, in a raw HashMap keyed
 * by its bundle key. fromBundle and toBundle convert between that map and a Bundle, and Builder
 * makes a new argument set or copies and edits an existing one. Values are stored boxed as Long
 * and unboxed on every read.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ZoneHistoryFragmentArgs implements NavArgs {

    /**
     * Raw map from bundle key to boxed value; in every instance fromBundle or Builder(long)
     * produces, it holds zone_id.
     */
    private final HashMap arguments = new HashMap();

    private ZoneHistoryFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private ZoneHistoryFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ZoneHistoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ZoneHistoryFragmentArgs __result = new ZoneHistoryFragmentArgs();
        // The class loader is set before any value is read from the bundle.
        bundle.setClassLoader(ZoneHistoryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("zone_id")) {
            long zoneId;
            zoneId = bundle.getLong("zone_id");
            __result.arguments.put("zone_id", zoneId);
        } else {
            // There is no default, so a caller that navigates without zone_id fails here instead
            // of getting 0.
            throw new IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public long getZoneId() {
        // The cast unboxes the stored Long, which is present whenever fromBundle or Builder(long)
        // made the object.
        return (long) arguments.get("zone_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("zone_id")) {
            long zoneId = (long) arguments.get("zone_id");
            __result.putLong("zone_id", zoneId);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ZoneHistoryFragmentArgs that = (ZoneHistoryFragmentArgs) object;
        // Presence is compared before the value so that the getters below run only on maps whose
        // keys match.
        if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
            return false;
        }
        if (getZoneId() != that.getZoneId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the 64-bit id into an int by XOR-ing its two halves; zoneId 5 gives 5 ^ 0 = 5, so
        // the result is 31 * 1 + 5 = 36.
        result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ZoneHistoryFragmentArgs{"
            + "zoneId=" + getZoneId()
            + "}";
    }

    public static class Builder {

        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public Builder(long zoneId) {
            this.arguments.put("zone_id", zoneId);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull ZoneHistoryFragmentArgs original) {
            // Copies the entries into a new map, so later setZoneId calls leave the original
            // untouched.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public ZoneHistoryFragmentArgs build() {
            // build copies the builder's map, so reusing the builder afterwards leaves built
            // instances unchanged.
            ZoneHistoryFragmentArgs result = new ZoneHistoryFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setZoneId(long zoneId) {
            this.arguments.put("zone_id", zoneId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public long getZoneId() {
            return (long) arguments.get("zone_id");
        }
    }
}
