/*
 * Builds the navigation actions that lead from the vault download manager screen to one of four
 * viewer screens, each carrying one file path. Each static factory wraps the given path in its own
 * NavDirections class. That class stores the path in a private map and rejects null in both the
 * constructor and setPath. getArguments then hands the path to the navigator as a string under the
 * key "path". The four classes differ only in the action id from getActionId and their toString
 * text, and equality and hashing combine the path with that id.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.util.HashMap;

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
public class VaultDownloadManagerFragmentDirections {
  private VaultDownloadManagerFragmentDirections() {
  }

  /**
   * The path must be non-null or the constructor throws IllegalArgumentException, so a bad path
   * fails here rather than in the receiving screen.
   */
  public static ActionVaultDownloadmanagerToImageviewer actionVaultDownloadmanagerToImageviewer(
      @NonNull String path) {
    return new ActionVaultDownloadmanagerToImageviewer(path);
  }

  public static ActionVaultDownloadmanagerToExoviewer actionVaultDownloadmanagerToExoviewer(
      @NonNull String path) {
    return new ActionVaultDownloadmanagerToExoviewer(path);
  }

  public static ActionVaultDownloadmanagerToBookviewer actionVaultDownloadmanagerToBookviewer(
      @NonNull String path) {
    return new ActionVaultDownloadmanagerToBookviewer(path);
  }

  public static ActionVaultDownloadmanagerToPdfViewer actionVaultDownloadmanagerToPdfViewer(
      @NonNull String path) {
    return new ActionVaultDownloadmanagerToPdfViewer(path);
  }

  /**
   * Action to the image viewer. The constructor puts the "path" key and nothing removes it, so
   * getArguments and getPath always find it.
   */
  public static class ActionVaultDownloadmanagerToImageviewer implements NavDirections {
    /**
     * Raw map keyed by argument name; values are read back with unchecked casts, so only String
     * values may be stored under "path".
     */
    private final HashMap arguments = new HashMap();

    private ActionVaultDownloadmanagerToImageviewer(@NonNull String path) {
      // The explicit check is needed because @NonNull is only an annotation and is not enforced at
      // runtime for Java callers.
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public ActionVaultDownloadmanagerToImageviewer setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call, so changes to a returned bundle do not reach this
      // action's map.
      Bundle __outBundle = new Bundle();
      // Always true for this class, because the constructor and setPath are the only writers and
      // both store a non-null path.
      if (arguments.containsKey("path")) {
        String path = (String) arguments.get("path");
        __outBundle.putString("path", path);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionVaultDownloadmanagerToImageviewer that = (ActionVaultDownloadmanagerToImageviewer) object;
      // Key presence is compared before the value; here both sides always hold the key, so the
      // path and the action id decide equality.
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
      // Folds each field into the result with multiplier 31. For path "a" (hashCode 97): 31*1+97 =
      // 128, then 128*31 + actionId = 3968 + actionId.
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadmanagerToImageviewer(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + "}";
    }

    @Override
    public int getActionId() {
      // This resource id selects the navigation graph edge, so it is what sends the path to the
      // image viewer rather than another viewer.
      return R.id.action_vault_downloadmanager_to_imageviewer;
    }
  }

  /**
   * Action to the exoviewer, with the same single required path, null checks and map handling as
   * the image action.
   */
  public static class ActionVaultDownloadmanagerToExoviewer implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVaultDownloadmanagerToExoviewer(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public ActionVaultDownloadmanagerToExoviewer setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the key put by the constructor; the map never holds more than this one entry.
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
        // The bundle key must match the argument name the destination reads, here "path".
        __outBundle.putString("path", path);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionVaultDownloadmanagerToExoviewer that = (ActionVaultDownloadmanagerToExoviewer) object;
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
      // Same formula as the image action; two actions with equal paths still hash apart when their
      // action ids differ.
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadmanagerToExoviewer(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + "}";
    }

    @Override
    public int getActionId() {
      // Only this id separates the exoviewer action from its siblings when navigating.
      return R.id.action_vault_downloadmanager_to_exoviewer;
    }
  }

  /**
   * Action to the book viewer, with the same contract: one non-null path, validated on creation
   * and on every setPath.
   */
  public static class ActionVaultDownloadmanagerToBookviewer implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVaultDownloadmanagerToBookviewer(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public ActionVaultDownloadmanagerToBookviewer setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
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
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPath() {
      // Never null for this class, since every write to "path" is checked first.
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
      ActionVaultDownloadmanagerToBookviewer that = (ActionVaultDownloadmanagerToBookviewer) object;
      if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
        return false;
      }
      // Paths are compared with String.equals, so two separately built actions for the same path
      // are equal.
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
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadmanagerToBookviewer(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the book viewer edge.
      return R.id.action_vault_downloadmanager_to_bookviewer;
    }
  }

  /**
   * Action to the PDF viewer, the fourth variant of the same single-path contract.
   */
  public static class ActionVaultDownloadmanagerToPdfViewer implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionVaultDownloadmanagerToPdfViewer(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public ActionVaultDownloadmanagerToPdfViewer setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      // Stores the new path after the null check, so an invalid call leaves the previous path in
      // place.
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
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionVaultDownloadmanagerToPdfViewer that = (ActionVaultDownloadmanagerToPdfViewer) object;
      if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
        return false;
      }
      if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
        return false;
      }
      // Reached only for same-class objects, whose action ids are the same constant, so this check
      // does not change the result here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionVaultDownloadmanagerToPdfViewer(actionId=" + getActionId() + "){"
          + "path=" + getPath()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the PDF viewer edge.
      return R.id.action_vault_downloadmanager_to_pdf_viewer;
    }
  }
}
