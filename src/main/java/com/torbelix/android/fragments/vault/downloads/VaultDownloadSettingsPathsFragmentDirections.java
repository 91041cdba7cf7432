/*
 * Builds the two navigation actions that leave the download paths settings screen for a vault
 * browser or a local browser, each with an optional starting path. The vault action also carries
 * optional pickPath and pickMode values. Each action keeps in a private map only the arguments a
 * setter has stored. getArguments fills unset ones with defaults (null path, false, 0), and equals
 * and hashCode combine the stored values with the action id.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.util.HashMap;

public class VaultDownloadSettingsPathsFragmentDirections {
  private VaultDownloadSettingsPathsFragmentDirections() {
  }

  /**
   * Takes no arguments; callers chain setPath and the other setters on the result, as the paths
   * screen does with setPath.
   */
  public static ActionVaultDownloadsettingsPathsVaultHome actionVaultDownloadsettingsPathsVaultHome(
      ) {
    return new ActionVaultDownloadsettingsPathsVaultHome();
  }

  public static ActionVaultDownloadsettingsPathVaultLocal actionVaultDownloadsettingsPathVaultLocal(
      ) {
    return new ActionVaultDownloadsettingsPathVaultLocal();
  }

  public static class ActionVaultDownloadsettingsPathsVaultHome implements NavDirections {
    /**
     * Holds only arguments a setter has stored; a key that was never set is absent from the map,
     * not mapped to null.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Empty, because every argument of this action is optional and starts absent.
     */
    private ActionVaultDownloadsettingsPathsVaultHome() {
    }

    @NonNull
    public ActionVaultDownloadsettingsPathsVaultHome setPath(String path) {
      this.arguments.put("path", path);
      return this;
    }

    @NonNull
    public ActionVaultDownloadsettingsPathsVaultHome setPickPath(boolean pickPath) {
      this.arguments.put("pickPath", pickPath);
      return this;
    }

    @NonNull
    public ActionVaultDownloadsettingsPathsVaultHome setPickMode(int pickMode) {
      this.arguments.put("pickMode", pickMode);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Every key is written, with a default where unset, so the receiver always finds all three;
      // an action with only setPath("/x") sends path "/x", pickPath false and pickMode 0.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("path")) {
        String path = (String) arguments.get("path");
        __outBundle.putString("path", path);
      } else {
        __outBundle.putString("path", null);
      }
      if (arguments.containsKey("pickPath")) {
        // The cast unboxes the stored Boolean; only setPickPath puts this key, so the value is
        // always a Boolean.
        boolean pickPath = (boolean) arguments.get("pickPath");
        __outBundle.putBoolean("pickPath", pickPath);
      } else {
        __outBundle.putBoolean("pickPath", false);
      }
      if (arguments.containsKey("pickMode")) {
        int pickMode = (int) arguments.get("pickMode");
        __outBundle.putInt("pickMode", pickMode);
      } else {
        __outBundle.putInt("pickMode", 0);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public String getPath() {
      return (String) arguments.get("path");
    }

    @SuppressWarnings("unchecked")
    public boolean getPickPath() {
      // Reads the stored value from the map, not the default that getArguments would send.
      return (boolean) arguments.get("pickPath");
    }

    @SuppressWarnings("unchecked")
    public int getPickMode() {
      return (int) arguments.get("pickMode");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionVaultDownloadsettingsPathsVaultHome that = (ActionVaultDownloadsettingsPathsVaultHome) object;
      // Presence is checked before the value: an action after setPath(null) differs from one where
      // setPath was never called, though both send a null path.
      if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
        return false;
      }
      if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
        return false;
      }
      if (arguments.containsKey("pickPath") != that.arguments.containsKey("pickPath")) {
        return false;
      }
      // Compared with != because the getters return primitives.
      if (getPickPath() != that.getPickPath()) {
        return false;
      }
      if (arguments.containsKey("pickMode") != that.arguments.containsKey("pickMode")) {
        return false;
      }
      if (getPickMode() != that.getPickMode()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // With path null, pickPath false and pickMode 0 all set, the steps give 31, 961, 29791, then
      // 923521 plus the action id.
      int result = 1;
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + (getPickPath() ? 1 : 0);
      result = 31 * result + getPickMode();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadsettingsPathsVaultHome(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + ", pickPath=" + getPickPath()
          + ", pickMode=" + getPickMode()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the edge to the vault browser.
      return R.id.action_vault_downloadsettings_paths_vault_home;
    }
  }

  public static class ActionVaultDownloadsettingsPathVaultLocal implements NavDirections {
    /**
     * Local browser action; it carries only a path, with the same absent-versus-null handling as
     * the vault action.
     */
    private final HashMap arguments = new HashMap();

    private ActionVaultDownloadsettingsPathVaultLocal() {
    }

    @NonNull
    public ActionVaultDownloadsettingsPathVaultLocal setPath(String path) {
      this.arguments.put("path", path);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("path")) {
        String path = (String) arguments.get("path");
        __outBundle.putString("path", path);
      } else {
        // An unset path is still sent as a null string under "path", so the receiver always finds
        // the key.
        __outBundle.putString("path", null);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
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
      ActionVaultDownloadsettingsPathVaultLocal that = (ActionVaultDownloadsettingsPathVaultLocal) object;
      // As in the vault action, an explicit setPath(null) and a never-set path make the two
      // actions unequal.
      if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
        return false;
      }
      if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Absent and null paths both add 0, so those two cases hash alike even though equals
      // separates them.
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadsettingsPathVaultLocal(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the edge to the local browser.
      return R.id.action_vault_downloadsettings_path_vault_local;
    }
  }
}
