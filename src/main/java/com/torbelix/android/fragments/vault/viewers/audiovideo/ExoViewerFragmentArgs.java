/*
 * Holds the one required "path" navigation argument of the audio/video viewer in a map and
 * converts it to and from a Bundle. fromBundle rejects a missing or null path, and Builder makes
 * new instances or edited copies of existing ones. equals and hashCode compare by path alone.
 */
package com.torbelix.android.fragments.vault.viewers.audiovideo;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of {@link ExoViewerFragment}.
 */
public class ExoViewerFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; the shown code only ever stores "path".
   */
  private final HashMap arguments = new HashMap();

  private ExoViewerFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ExoViewerFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ExoViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ExoViewerFragmentArgs __result = new ExoViewerFragmentArgs();
    bundle.setClassLoader(ExoViewerFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw IllegalArgumentException, so each instance from
    // fromBundle has a non-null path.
    if (bundle.containsKey("path")) {
      String path;
      path = bundle.getString("path");
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("path", path);
    } else {
      throw new IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPath() {
    return (String) arguments.get("path");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    // The key is written only when present, so empty arguments produce an empty bundle.
    if (arguments.containsKey("path")) {
      String path = (String) arguments.get("path");
      __outBundle.putString("path", path);
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ExoViewerFragmentArgs that = (ExoViewerFragmentArgs) object;
    // Instances differ if only one holds "path"; otherwise the paths are compared with null
    // treated as equal to null.
    if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
      return false;
    }
    if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: path "a" gives 31 * 1 + 97 = 128.
    result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ExoViewerFragmentArgs{"
        + "path=" + getPath()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(ExoViewerFragmentArgs original) {
      // Copies the original's entries, so later setPath calls leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

  @SuppressWarnings("unchecked")
    public Builder(String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public ExoViewerFragmentArgs build() {
      // The constructor copies the map, so changing the builder after build does not affect the
      // result.
      ExoViewerFragmentArgs result = new ExoViewerFragmentArgs(arguments);
      return result;
    }

  @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
      return this;
    }

  @SuppressWarnings("unchecked")
    @NonNull
    public String getPath() {
      return (String) arguments.get("path");
    }
  }
}
