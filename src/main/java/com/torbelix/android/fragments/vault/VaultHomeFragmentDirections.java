/*
 * Creates the navigation actions that lead away from the vault home screen. Each action pairs an
 * action ID from R.id with a map of named arguments, which getArguments turns into a Bundle. The
 * PDF, book, exo and image viewer actions require a non-null path in both constructor and setter
 * and throw IllegalArgumentException otherwise. The self, local and downloads actions start empty
 * and take optional arguments through chained setters, and the settings action carries no
 * arguments. The self action writes the same path, pickPath and pickMode keys, with the same
 * defaults, that VaultHomeFragmentArgs.fromBundle reads. Equality and hashing cover the action ID
 * as well as the arguments.
 */
package com.torbelix.android.fragments.vault;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.util.HashMap;

/**
 * Only static factories live here, and the private constructor keeps the class from being
 * instantiated.
 */
public class VaultHomeFragmentDirections {

    private VaultHomeFragmentDirections() {
    }

    @NonNull
    public static ActionVaultToSelf actionVaultToSelf() {
        return new ActionVaultToSelf();
    }

    @NonNull
    public static ActionVaultToLocal actionVaultToLocal() {
        // Starts without a path, and getArguments writes a null one unless setPath is called.
        return new ActionVaultToLocal();
    }

    @NonNull
    public static NavDirections actionVaultToDownloadsettings() {
        // Bundles only the action ID, with no arguments.
        return new ActionOnlyNavDirections(R.id.action_vault_to_downloadsettings);
    }

    @NonNull
    public static ActionVaultToDownloads actionVaultToDownloads() {
        // targeted stays unset until setTargeted is called, and getArguments writes false for it
        // in the meantime.
        return new ActionVaultToDownloads();
    }

    @NonNull
    public static ActionVaultToImageviewer actionVaultToImageviewer(@NonNull String path) {
        // The constructor checks the path, so a null here throws IllegalArgumentException before
        // any action exists.
        return new ActionVaultToImageviewer(path);
    }

    @NonNull
    public static ActionVaultToExoviewer actionVaultToExoviewer(@NonNull String path) {
        return new ActionVaultToExoviewer(path);
    }

    @NonNull
    public static ActionVaultToBookviewer actionVaultToBookviewer(@NonNull String path) {
        return new ActionVaultToBookviewer(path);
    }

    @NonNull
    public static ActionVaultToPdfviewer actionVaultToPdfviewer(@NonNull String path) {
        return new ActionVaultToPdfviewer(path);
    }

    /**
     * Action to the PDF viewer, whose single path argument is required and cannot be cleared.
     */
    public static class ActionVaultToPdfviewer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_pdfviewer;
        }

        private ActionVaultToPdfviewer(@NonNull String path) {
            // A null path throws instead of being stored, so from construction on the map holds a
            // non-null path.
            if (path != null) {
                this.arguments.put("path", path);
                return;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionVaultToPdfviewer setPath(@NonNull String path) {
            // Keeps the constructor's non-null rule; on a null the previous path stays in place.
            if (path != null) {
                this.arguments.put("path", path);
                return this;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The key is present from construction on, so the bundle always carries "path". Unlike
            // the optional actions, there is no null fallback branch.
            if (this.arguments.containsKey("path")) {
                bundle.putString("path", (String) this.arguments.get("path"));
            }
            return bundle;
        }

        @NonNull
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToPdfviewer actionVaultToPdfviewer = (ActionVaultToPdfviewer) object;
            // Path presence and value decide equality. The action ID check that follows always
            // matches for two instances of this class, since getActionId returns a constant.
            if (this.arguments.containsKey("path") != actionVaultToPdfviewer.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToPdfviewer.getPath()) : actionVaultToPdfviewer.getPath() != null) {
                return false;
            }
            return getActionId() == actionVaultToPdfviewer.getActionId();
        }

        public int hashCode() {
            // Adds 31 to the path's hash (0 for a null path), multiplies by 31 and adds the action
            // ID. For example, a path hash of 5 gives (5 + 31) * 31 + id = 1116 + id.
            return (((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToPdfviewer(actionId=" + getActionId() + "){path=" + getPath() + "}";
        }
    }

    /**
     * Action to the book viewer, built and checked like the PDF action and differing only in its
     * action ID.
     */
    public static class ActionVaultToBookviewer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_bookviewer;
        }

        private ActionVaultToBookviewer(@NonNull String path) {
            // Rejects null so that getPath, marked non-null, can return the stored value without a
            // check.
            if (path != null) {
                this.arguments.put("path", path);
                return;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionVaultToBookviewer setPath(@NonNull String path) {
            // Replaces the path on this same instance and returns it for chaining; a null throws
            // and leaves the old value.
            if (path != null) {
                this.arguments.put("path", path);
                return this;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The entry is guarded by a presence check, which after construction always passes.
            if (this.arguments.containsKey("path")) {
                bundle.putString("path", (String) this.arguments.get("path"));
            }
            return bundle;
        }

        @NonNull
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToBookviewer actionVaultToBookviewer = (ActionVaultToBookviewer) object;
            // Two instances match only when both hold a path and the paths are equal.
            if (this.arguments.containsKey("path") != actionVaultToBookviewer.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToBookviewer.getPath()) : actionVaultToBookviewer.getPath() != null) {
                return false;
            }
            return getActionId() == actionVaultToBookviewer.getActionId();
        }

        public int hashCode() {
            // Same fold as the other path actions: a null path counts as 0, giving 961 + id.
            return (((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToBookviewer(actionId=" + getActionId() + "){path=" + getPath() + "}";
        }
    }

    /**
     * Action to the exo viewer with one required path, following the same null rules as the other
     * viewer actions.
     */
    public static class ActionVaultToExoviewer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_exoviewer;
        }

        private ActionVaultToExoviewer(@NonNull String path) {
            // A null argument ends in IllegalArgumentException, so no instance can exist without a
            // path.
            if (path != null) {
                this.arguments.put("path", path);
                return;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionVaultToExoviewer setPath(@NonNull String path) {
            // The check runs before the map is touched, so a failed call changes nothing.
            if (path != null) {
                this.arguments.put("path", path);
                return this;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Copies the stored path into a fresh Bundle on each call, so changing the returned
            // bundle does not alter the action.
            if (this.arguments.containsKey("path")) {
                bundle.putString("path", (String) this.arguments.get("path"));
            }
            return bundle;
        }

        @NonNull
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToExoviewer actionVaultToExoviewer = (ActionVaultToExoviewer) object;
            // Comparing key presence first mirrors the optional actions, where a key can be
            // absent.
            if (this.arguments.containsKey("path") != actionVaultToExoviewer.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToExoviewer.getPath()) : actionVaultToExoviewer.getPath() != null) {
                return false;
            }
            return getActionId() == actionVaultToExoviewer.getActionId();
        }

        public int hashCode() {
            // Path hash plus 31, times 31, plus the action ID.
            return (((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToExoviewer(actionId=" + getActionId() + "){path=" + getPath() + "}";
        }
    }

    /**
     * Action to the image viewer, again with a single required path.
     */
    public static class ActionVaultToImageviewer implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_imageviewer;
        }

        private ActionVaultToImageviewer(@NonNull String path) {
            // Stores the path only when it is non-null; otherwise construction fails.
            if (path != null) {
                this.arguments.put("path", path);
                return;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        public ActionVaultToImageviewer setPath(@NonNull String path) {
            // Chaining setter with the same non-null guard as the constructor.
            if (path != null) {
                this.arguments.put("path", path);
                return this;
            }
            throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Writes the "path" key that the destination reads.
            if (this.arguments.containsKey("path")) {
                bundle.putString("path", (String) this.arguments.get("path"));
            }
            return bundle;
        }

        @NonNull
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToImageviewer actionVaultToImageviewer = (ActionVaultToImageviewer) object;
            // Equal paths and equal action IDs make two image viewer actions equal.
            if (this.arguments.containsKey("path") != actionVaultToImageviewer.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToImageviewer.getPath()) : actionVaultToImageviewer.getPath() != null) {
                return false;
            }
            return getActionId() == actionVaultToImageviewer.getActionId();
        }

        public int hashCode() {
            // Paths with the same hash give the same result, since the action ID is constant for
            // this class.
            return (((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToImageviewer(actionId=" + getActionId() + "){path=" + getPath() + "}";
        }
    }

    /**
     * Action to the downloads screen with one optional boolean, targeted.
     */
    public static class ActionVaultToDownloads implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_downloads;
        }

        private ActionVaultToDownloads() {
        }

        @NonNull
        public ActionVaultToDownloads setTargeted(boolean targeted) {
            // Boxes the flag so the map can hold it, and a second call overwrites the first.
            this.arguments.put("targeted", Boolean.valueOf(targeted));
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Without a setTargeted call the bundle still gets targeted = false, so the receiver
            // always finds the key.
            if (this.arguments.containsKey("targeted")) {
                bundle.putBoolean("targeted", ((Boolean) this.arguments.get("targeted")).booleanValue());
            } else {
                bundle.putBoolean("targeted", false);
            }
            return bundle;
        }

        public boolean getTargeted() {
            return ((Boolean) this.arguments.get("targeted")).booleanValue();
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToDownloads actionVaultToDownloads = (ActionVaultToDownloads) object;
            // An action with targeted never set and one with targeted set to false differ here,
            // because key presence is compared before the value.
            if (this.arguments.containsKey("targeted") != actionVaultToDownloads.arguments.containsKey("targeted")) {
                return false;
            }
            if (getTargeted() != actionVaultToDownloads.getTargeted()) {
                return false;
            }
            return getActionId() == actionVaultToDownloads.getActionId();
        }

        public int hashCode() {
            // targeted counts as 1 or 0, so true gives (1 + 31) * 31 + id = 992 + id and false
            // gives 961 + id.
            return (((getTargeted() ? 1 : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToDownloads(actionId=" + getActionId() + "){targeted=" + getTargeted() + "}";
        }
    }

    /**
     * Action to the local screen with an optional path that may be null.
     */
    public static class ActionVaultToLocal implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_local;
        }

        private ActionVaultToLocal() {
        }

        @NonNull
        public ActionVaultToLocal setPath(@Nullable String path) {
            // Unlike the viewer actions, null is accepted and stored, so the key then exists with
            // a null value.
            this.arguments.put("path", path);
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // An unset path and a path set to null give the same bundle entry, a null "path"
            // string.
            if (this.arguments.containsKey("path")) {
                bundle.putString("path", (String) this.arguments.get("path"));
            } else {
                bundle.putString("path", null);
            }
            return bundle;
        }

        @Nullable
        public String getPath() {
            return (String) this.arguments.get("path");
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToLocal actionVaultToLocal = (ActionVaultToLocal) object;
            // Equality still tells those two cases apart, since one map holds the key and the
            // other does not.
            if (this.arguments.containsKey("path") != actionVaultToLocal.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToLocal.getPath()) : actionVaultToLocal.getPath() != null) {
                return false;
            }
            return getActionId() == actionVaultToLocal.getActionId();
        }

        public int hashCode() {
            // A null path counts as 0, so an action with no path hashes to 961 + id.
            return (((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + getActionId();
        }

        public String toString() {
            return "ActionVaultToLocal(actionId=" + getActionId() + "){path=" + getPath() + "}";
        }
    }

    /**
     * Action that leads from the vault home back to itself, carrying the three arguments that
     * VaultHomeFragmentArgs reads.
     */
    public static class ActionVaultToSelf implements NavDirections {
        private final HashMap arguments = new HashMap();

        @Override
        public int getActionId() {
            return R.id.action_vault_to_self;
        }

        private ActionVaultToSelf() {
        }

        @NonNull
        public ActionVaultToSelf setPath(@Nullable String path) {
            // Accepts null, matching VaultHomeFragmentArgs.getPath, which may return null.
            this.arguments.put("path", path);
            return this;
        }

        @NonNull
        public ActionVaultToSelf setPickPath(boolean pickPath) {
            // Boxes the flag into the map, replacing any earlier value.
            this.arguments.put("pickPath", Boolean.valueOf(pickPath));
            return this;
        }

        @NonNull
        public ActionVaultToSelf setPickMode(int pickMode) {
            // Stores any int as is, with no range check.
            this.arguments.put("pickMode", Integer.valueOf(pickMode));
            return this;
        }

        @NonNull
        @Override
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // Each missing key gets the default that VaultHomeFragmentArgs.fromBundle uses (null,
            // false, 0), so the destination sees the same values whether or not a setter was
            // called.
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

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionVaultToSelf actionVaultToSelf = (ActionVaultToSelf) object;
            // Each key is matched first on presence and then on value, in the order path,
            // pickPath, pickMode, and the action ID comes last.
            if (this.arguments.containsKey("path") != actionVaultToSelf.arguments.containsKey("path")) {
                return false;
            }
            if (getPath() != null ? !getPath().equals(actionVaultToSelf.getPath()) : actionVaultToSelf.getPath() != null) {
                return false;
            }
            if (this.arguments.containsKey("pickPath") != actionVaultToSelf.arguments.containsKey("pickPath")) {
                return false;
            }
            if (getPickPath() != actionVaultToSelf.getPickPath()) {
                return false;
            }
            if (this.arguments.containsKey("pickMode") != actionVaultToSelf.arguments.containsKey("pickMode")) {
                return false;
            }
            if (getPickMode() != actionVaultToSelf.getPickMode()) {
                return false;
            }
            return getActionId() == actionVaultToSelf.getActionId();
        }

        public int hashCode() {
            // Four-step fold by 31 with a null path as 0 and pickPath as 1 or 0. For example, path
            // null, pickPath false and pickMode 1 give (((0 + 31) * 31 + 0) * 31 + 1) * 31 + id =
            // 923552 + id.
            return (((((((getPath() != null ? getPath().hashCode() : 0) + 31) * 31) + (getPickPath() ? 1 : 0)) * 31) + getPickMode()) * 31) + getActionId();
        }

        public String toString() {
            // Lists the action ID followed by the three arguments.
            return "ActionVaultToSelf(actionId=" + getActionId() + "){path=" + getPath() + ", pickPath=" + getPickPath() + ", pickMode=" + getPickMode() + "}";
        }
    }
}
