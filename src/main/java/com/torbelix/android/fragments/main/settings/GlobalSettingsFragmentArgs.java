/*
 * Argument holder for GlobalSettingsFragment with two values kept by Bundle key in an untyped
 * HashMap: a nullable page key under "page" and an int under "focused_item_id". fromBundle reads a
 * Bundle and fills any missing key with null or 0, and toBundle writes both keys back. The Builder
 * assembles instances from scratch or from a copy of an existing one. In the shown code,
 * GlobalSettingsFragment reads only the page value.
 */
package com.torbelix.android.fragments.main.settings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class GlobalSettingsFragmentArgs implements NavArgs {
    /**
     * Values are a String for "page" and a boxed Integer for "focused_item_id".
     */
    private final HashMap arguments = new HashMap();

    private GlobalSettingsFragmentArgs() {
    }

    private GlobalSettingsFragmentArgs(HashMap argumentsMap) {
        arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static GlobalSettingsFragmentArgs fromBundle(Bundle bundle) {
        GlobalSettingsFragmentArgs __result = new GlobalSettingsFragmentArgs();
        // The class loader is set before anything is read from the bundle.
        bundle.setClassLoader(GlobalSettingsFragmentArgs.class.getClassLoader());
        // A default is stored whenever a key is absent, so after fromBundle both keys are present
        // and getFocusedItemId always finds an Integer to unbox.
        if (bundle.containsKey("page")) {
            String page;
            page = bundle.getString("page");
            __result.arguments.put("page", page);
        } else {
            __result.arguments.put("page", null);
        }
        if (bundle.containsKey("focused_item_id")) {
            int focusedItemId;
            focusedItemId = bundle.getInt("focused_item_id");
            __result.arguments.put("focused_item_id", focusedItemId);
        } else {
            __result.arguments.put("focused_item_id", 0);
        }
        return __result;
    }

    @Nullable
    public String getPage() {
        return (String) arguments.get("page");
    }

    /**
     * Unboxes the stored Integer; instances built by fromBundle always hold one.
     */
    public int getFocusedItemId() {
        return (int) arguments.get("focused_item_id");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Both keys are always written, with an absent page becoming null and an absent
        // focused_item_id becoming 0.
        if (arguments.containsKey("page")) {
            String page = (String) arguments.get("page");
            __result.putString("page", page);
        } else {
            __result.putString("page", null);
        }
        if (arguments.containsKey("focused_item_id")) {
            int focusedItemId = (int) arguments.get("focused_item_id");
            __result.putInt("focused_item_id", focusedItemId);
        } else {
            __result.putInt("focused_item_id", 0);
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
        GlobalSettingsFragmentArgs that = (GlobalSettingsFragmentArgs) object;
        // Equality needs the same key presence and equal values for both arguments, and a null
        // page only equals another null page.
        if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
            return false;
        }
        if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
            return false;
        }
        if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
            return false;
        }
        if (getFocusedItemId() != that.getFocusedItemId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the page hash (0 for null) with the focused id using the usual multiplier of
        // 31. For example, a null page with id 5 gives 31 * (31 * 1 + 0) + 5 = 966.
        int result = 1;
        result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
        result = 31 * result + getFocusedItemId();
        return result;
    }

    @Override
    public String toString() {
        return "GlobalSettingsFragmentArgs{"
                + "page=" + getPage()
                + ", focusedItemId=" + getFocusedItemId()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies the entries, so later setters on this Builder leave the original untouched.
         */
        public Builder(GlobalSettingsFragmentArgs original) {
            arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public GlobalSettingsFragmentArgs build() {
            // The constructor copies the map, so later calls on this Builder don't change the
            // built instance.
            GlobalSettingsFragmentArgs result = new GlobalSettingsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPage(@Nullable String page) {
            arguments.put("page", page);
            return this;
        }

        @NonNull
        public Builder setFocusedItemId(int focusedItemId) {
            arguments.put("focused_item_id", focusedItemId);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getPage() {
            return (String) arguments.get("page");
        }

        @SuppressWarnings("unchecked")
        public int getFocusedItemId() {
            return (int) arguments.get("focused_item_id");
        }
    }
}
