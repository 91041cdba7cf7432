/*
 * Holds a single navigation argument, the drawable resource for a dialog handle icon, in a map
 * keyed by its bundle name. fromBundle and toBundle substitute ic_logo whenever the key is absent,
 * so a round trip through a Bundle always yields a value. The Builder copies an existing instance
 * or starts empty, and build copies its map into a new instance. The int getters unbox the stored
 * value, so they need the key to be present.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.torbelix.android.core.R;

import java.util.HashMap;

public class InitializingProgressFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private InitializingProgressFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private InitializingProgressFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static InitializingProgressFragmentArgs fromBundle(Bundle bundle) {
        InitializingProgressFragmentArgs __result = new InitializingProgressFragmentArgs();
        // Setting the class loader lets the Bundle unmarshal values with this app's classes.
        bundle.setClassLoader(InitializingProgressFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("dialog_handle_icon_res")) {
            int dialogHandleIconRes = bundle.getInt("dialog_handle_icon_res");
            __result.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
        } else {
            // A missing key falls back to ic_logo, so an instance from fromBundle always holds the
            // key.
            __result.arguments.put("dialog_handle_icon_res", R.drawable.ic_logo);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getDialogHandleIconRes() {
        // The cast unboxes the stored Integer, so the key must have been set.
        return (int) arguments.get("dialog_handle_icon_res");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The key is always written, using ic_logo when absent.
        if (arguments.containsKey("dialog_handle_icon_res")) {
            int dialogHandleIconRes = (int) arguments.get("dialog_handle_icon_res");
            __result.putInt("dialog_handle_icon_res", dialogHandleIconRes);
        } else {
            __result.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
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
        InitializingProgressFragmentArgs that = (InitializingProgressFragmentArgs) object;
        // Two instances are equal when they agree on whether the key is present and on its value.
        if (arguments.containsKey("dialog_handle_icon_res") != that.arguments.containsKey("dialog_handle_icon_res")) {
            return false;
        }
        if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The result is 31 plus the icon resource id, matching equals on that value.
        result = 31 * result + getDialogHandleIconRes();
        return result;
    }

    @Override
    public String toString() {
        return "InitializingProgressFragmentArgs{"
                + "dialogHandleIconRes=" + getDialogHandleIconRes()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(InitializingProgressFragmentArgs original) {
            // Copies the entries, so later setters do not change the original instance.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder() {
        }

        @NonNull
        public InitializingProgressFragmentArgs build() {
            // The constructor copies the builder's map, so later setter calls do not affect an
            // instance already built.
            InitializingProgressFragmentArgs result = new InitializingProgressFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setDialogHandleIconRes(int dialogHandleIconRes) {
            this.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
            return this;
        }

        @SuppressWarnings("unchecked")
        public int getDialogHandleIconRes() {
            return (int) arguments.get("dialog_handle_icon_res");
        }
    }
}
