/*
 * Holds the vault home screen's three navigation arguments (path, pickPath and pickMode) in one
 * untyped map keyed by their string names. fromBundle reads them from a Bundle and fills in null,
 * false and 0 for any missing key. toBundle writes all three back with the same defaults. The
 * Builder fills the map key by key, and build copies it into a new instance. The typed getters
 * cast the map values back, and equals, hashCode and toString are all built on those getters.
 */
package com.torbelix.android.fragments.vault;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VaultHomeFragmentArgs implements NavArgs {
    /**
     * Keys are "path", "pickPath" and "pickMode", with String, Boolean and Integer values that the
     * getters cast and unbox.
     */
    private final HashMap arguments = new HashMap();

    private VaultHomeFragmentArgs() {
    }

    private VaultHomeFragmentArgs(HashMap argumentsMap) {
        // Copies the entries, so later changes to the Builder's map do not reach the built
        // instance.
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static VaultHomeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VaultHomeFragmentArgs vaultHomeFragmentArgs = new VaultHomeFragmentArgs();
        // Bundle uses this loader when it unparcels its contents, so it is set before any key is
        // read.
        bundle.setClassLoader(VaultHomeFragmentArgs.class.getClassLoader());
        // After these three checks every key is in the map, so the unboxing getters below always
        // find a value on an instance made here.
        if (bundle.containsKey("path")) {
            vaultHomeFragmentArgs.arguments.put("path", bundle.getString("path"));
        } else {
            vaultHomeFragmentArgs.arguments.put("path", null);
        }
        if (bundle.containsKey("pickPath")) {
            vaultHomeFragmentArgs.arguments.put("pickPath", bundle.getBoolean("pickPath"));
        } else {
            vaultHomeFragmentArgs.arguments.put("pickPath", false);
        }
        if (bundle.containsKey("pickMode")) {
            vaultHomeFragmentArgs.arguments.put("pickMode", bundle.getInt("pickMode"));
        } else {
            vaultHomeFragmentArgs.arguments.put("pickMode", 0);
        }
        return vaultHomeFragmentArgs;
    }

    @Nullable
    public String getPath() {
        return (String) this.arguments.get("path");
    }

    public boolean getPickPath() {
        return ((Boolean) this.arguments.get("pickPath")).booleanValue();
    }

    public int getPickMode() {
        return ((Integer) this.arguments.get("pickMode")).intValue();
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Writes all three keys, using the same defaults as fromBundle, so a reader of this bundle
        // never finds one missing.
        if (this.arguments.containsKey("path")) {
            bundle.putString("path", (String) this.arguments.get("path"));
        } else {
            bundle.putString("path", null);
        }
        if (this.arguments.containsKey("pickPath")) {
            bundle.putBoolean("pickPath", ((Boolean) this.arguments.get("pickPath")).booleanValue());
        } else {
            bundle.putBoolean("pickPath", false);
        }
        if (this.arguments.containsKey("pickMode")) {
            bundle.putInt("pickMode", ((Integer) this.arguments.get("pickMode")).intValue());
        } else {
            bundle.putInt("pickMode", 0);
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        VaultHomeFragmentArgs vaultHomeFragmentArgs = (VaultHomeFragmentArgs) obj;
        // Key presence is compared as well as the value, so a Builder instance with pickMode never
        // set differs from a fromBundle instance whose pickMode defaulted to 0.
        if (this.arguments.containsKey("path") != vaultHomeFragmentArgs.arguments.containsKey("path")) {
            return false;
        }
        // Null-safe comparison: two null paths match, while a null and a non-null path do not.
        if (getPath() != null ? !getPath().equals(vaultHomeFragmentArgs.getPath()) : vaultHomeFragmentArgs.getPath() != null) {
            return false;
        }
        if (this.arguments.containsKey("pickPath") != vaultHomeFragmentArgs.arguments.containsKey("pickPath")) {
            return false;
        }
        if (getPickPath() != vaultHomeFragmentArgs.getPickPath()) {
            return false;
        }
        if (this.arguments.containsKey("pickMode") != vaultHomeFragmentArgs.arguments.containsKey("pickMode")) {
            return false;
        }
        return getPickMode() == vaultHomeFragmentArgs.getPickMode();
    }

    public int hashCode() {
        // Folds the three values with the factor 31, counting a null path as 0 and pickPath as 1
        // or 0. For example, path null, pickPath true and pickMode 2 give ((0 + 31) * 31 + 1) * 31
        // + 2 = 29824.
        return (((((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + (getPickPath() ? 1 : 0)) * 31) + getPickMode();
    }

    public String toString() {
        return "VaultHomeFragmentArgs{path=" + getPath() + ", pickPath=" + getPickPath() + ", pickMode=" + getPickMode() + "}";
    }

    /**
     * Builds instances key by key, and each setter returns the builder for chaining.
     */
    public static class Builder {
        private final HashMap arguments;

        public Builder() {
            this.arguments = new HashMap();
        }

        public Builder(VaultHomeFragmentArgs original) {
            this.arguments = new HashMap();
            // Starts from a copy of another instance's map, so setters here leave that instance
            // unchanged.
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public VaultHomeFragmentArgs build() {
            // The constructor copies the map, so the builder can go on being changed and reused
            // after build.
            return new VaultHomeFragmentArgs(this.arguments);
        }

        @NonNull
        public Builder setPath(@Nullable String path) {
            this.arguments.put("path", path);
            return this;
        }

        @NonNull
        public Builder setPickPath(boolean pickPath) {
            this.arguments.put("pickPath", Boolean.valueOf(pickPath));
            return this;
        }

        @NonNull
        public Builder setPickMode(int pickMode) {
            this.arguments.put("pickMode", Integer.valueOf(pickMode));
            return this;
        }

        @Nullable
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean getPickPath() {
            return ((Boolean) this.arguments.get("pickPath")).booleanValue();
        }

        public int getPickMode() {
            return ((Integer) this.arguments.get("pickMode")).intValue();
        }
    }
}
