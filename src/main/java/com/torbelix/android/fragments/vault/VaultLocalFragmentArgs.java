/*
 * Holds the one optional argument of VaultLocalFragment, a folder path, in a map under the key
 * "path", and moves it to and from a Bundle. fromBundle always stores the key, using null when the
 * bundle lacks it, so getPath returns null both when no path was passed and when null was passed.
 * Builder starts empty or from a copy of an existing instance's map, lets the path be changed, and
 * build makes a new instance from it.
 */
package com.torbelix.android.fragments.vault;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings({"unused", "MismatchedQueryAndUpdateOfCollection"})
public class VaultLocalFragmentArgs implements NavArgs {
    // Raw map from argument name to value; only "path" is ever put, holding a String or null.
    private final HashMap arguments = new HashMap();

    private VaultLocalFragmentArgs() { }

    private VaultLocalFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static VaultLocalFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VaultLocalFragmentArgs __result = new VaultLocalFragmentArgs();
        // The class loader is set on the caller's own bundle object before it is read.
        bundle.setClassLoader(VaultLocalFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("path")) {
            String path;
            path = bundle.getString("path");
            __result.arguments.put("path", path);
        } else {
            __result.arguments.put("path", null);
        }
        return __result;
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public String getPath() {
        return (String) arguments.get("path");
    }

    // Always writes a "path" entry, null when unset, so the key survives a round trip through
    // fromBundle and toBundle.
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("path")) {
            String path = (String) arguments.get("path");
            __result.putString("path", path);
        } else {
            __result.putString("path", null);
        }
        return __result;
    }

    // Equal when both instances have or both lack the path key and their paths match, with null
    // matching null.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        VaultLocalFragmentArgs that = (VaultLocalFragmentArgs) object;
        if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
            return false;
        }
        if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
            return false;
        }
        return true;
    }

    // Depends only on the path; a null path gives 31 * 1 + 0 = 31.
    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VaultLocalFragmentArgs{"
                + "path=" + getPath()
                + "}";
    }

    // build copies the builder's map into a new instance, so later setPath calls on the builder
    // never change instances already built or the one it was copied from.
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(@NonNull VaultLocalFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public VaultLocalFragmentArgs build() {
            VaultLocalFragmentArgs __result = new VaultLocalFragmentArgs(arguments);
            return __result;
        }

        @NonNull
        public Builder setPath(@Nullable String path) {
            this.arguments.put("path", path);
            return this;
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public String getPath() {
            return (String) arguments.get("path");
        }
    }
}
