/*
 * Builds the two navigation actions that leave VaultLocalFragment: one to the vault screen, and
 * one back to this same fragment with a new folder path. Each action keeps its setter values in
 * its own map. getArguments turns them into a Bundle and fills a default for each value that was
 * never set. getActionId names the graph action used, and equals and hashCode compare that id
 * along with the argument values.
 */
package com.torbelix.android.fragments.vault;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.util.HashMap;

public class VaultLocalFragmentDirections {
    private VaultLocalFragmentDirections() { }

    @NonNull
    public static ActionLocalToSelf actionLocalToSelf() {
        return new ActionLocalToSelf();
    }

    @NonNull
    public static ActionLocalToVault actionLocalToVault() {
        return new ActionLocalToVault();
    }

    public static class ActionLocalToVault implements NavDirections {
        /**
         * Maps "path" to a String or null, "pickPath" to a Boolean and "pickMode" to an Integer;
         * each key is present only after its setter has run.
         */
        private final HashMap arguments = new HashMap();

        private ActionLocalToVault() { }

        @NonNull
        public ActionLocalToVault setPath(@Nullable String path) {
            this.arguments.put("path", path);
            return this;
        }

        public ActionLocalToVault setPickPath(boolean pick) {
            this.arguments.put("pickPath", pick);
            return this;
        }

        public ActionLocalToVault setPickMode(int pickMode) {
            this.arguments.put("pickMode", pickMode);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // Every key is always written: an unset path becomes null, an unset pickPath false and
            // an unset pickMode 0. The destination therefore gets the same bundle whether a
            // default was set explicitly or left out.
            Bundle __result = new Bundle();
            if (arguments.containsKey("path")) {
                String path = (String) arguments.get("path");
                __result.putString("path", path);
            } else {
                __result.putString("path", null);
            }
            if (arguments.containsKey("pickPath")) {
                boolean pickPath = (Boolean) arguments.get("pickPath");
                __result.putBoolean("pickPath", pickPath);
            } else {
                __result.putBoolean("pickPath", false);
            }
            if (arguments.containsKey("pickMode")) {
                int pickMode = (Integer) arguments.get("pickMode");
                __result.putInt("pickMode", pickMode);
            } else {
                __result.putInt("pickMode", 0);
            }
            return __result;
        }

        @SuppressWarnings({"WeakerAccess", "unused"})
        @Nullable
        public String getPath() {
            return (String) arguments.get("path");
        }

        @SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
        public boolean getPickPath() {
            // Falls back to false when unset, matching the default that getArguments writes.
            return arguments.containsKey("pickPath") ? (Boolean) arguments.get("pickPath") : false;
        }

        @SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
        public int getPickMode() {
            return arguments.containsKey("pickMode") ? (Integer) arguments.get("pickMode") : 0;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
                if (object == null || getClass() != object.getClass()) {
                return false;
            }
                @SuppressWarnings("unchecked")
                ActionLocalToVault that = (ActionLocalToVault) object;
                if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
                    return false;
                }
                if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
                    return false;
                }
                if (arguments.containsKey("pickPath") != that.arguments.containsKey("pickPath")) {
                    return false;
                }
                if (getPickPath() != that.getPickPath()) {
                    return false;
                }
                if (arguments.containsKey("pickMode") != that.arguments.containsKey("pickMode")) {
                    return false;
                }
                @SuppressWarnings("ConstantConditions")
                final int thisPickMode = getPickMode();
                if (thisPickMode != that.getPickMode()) {
                    return false;
                }
                return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // With nothing set, the result goes from 1 to 31, 961 and 29791, and ends as 923521
            // plus the action id.
            int result = 1;
            result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
            result = 31 * result + (getPickPath() ? 1 : 0);
            result = 31 * result + getPickMode();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLocalToVault(actionId=" + getActionId() + "){"
                    + "path=" + getPath()
                    + ", pickPath=" + getPickPath()
                    + ", pickMode=" + getPickMode()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_local_to_vault;
        }
    }

    /**
     * Carries only the folder path; VaultLocalFragment passes the target folder here both for
     * opening a subfolder and for going up a level.
     */
    public static class ActionLocalToSelf implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionLocalToSelf() { }

        @NonNull
        public ActionLocalToSelf setPath(@Nullable String path) {
            this.arguments.put("path", path);
            return this;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // An unset path is written as null, which VaultLocalFragment replaces with the root
            // path of the file system when it reads the argument.
            Bundle __result = new Bundle();
            if (arguments.containsKey("path")) {
                String path = (String) arguments.get("path");
                __result.putString("path", path);
            } else {
                __result.putString("path", null);
            }
            return __result;
        }

        @SuppressWarnings("WeakerAccess")
        @Nullable
        public String getPath() {
            return (String) arguments.get("path");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
                if (object == null || getClass() != object.getClass()) {
                return false;
            }
                @SuppressWarnings("unchecked")
                ActionLocalToSelf that = (ActionLocalToSelf) object;
                if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
                    return false;
                }
                if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
                    return false;
                }
                return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            // With a null path this is 31 * 31 + action id, that is 961 plus the action id.
            int result = 1;
            result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionLocalToSelf(actionId=" + getActionId() + "){"
                    + "path=" + getPath()
                    + "}";
        }

        @Override
        public int getActionId() {
            return R.id.action_local_to_self;
        }
    }
}
