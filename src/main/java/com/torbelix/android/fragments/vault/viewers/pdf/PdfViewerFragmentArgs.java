/*
 * Carries the one required "path" navigation argument for the PDF viewer in a map keyed "path".
 * fromBundle checks and reads it from a Bundle, toBundle writes it back, and Builder creates new
 * instances or copies existing ones.
 */
package com.torbelix.android.fragments.vault.viewers.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PdfViewerFragmentArgs implements NavArgs {
  /**
   * Holds only the "path" entry once set.
   */
  private final HashMap arguments = new HashMap();

  private PdfViewerFragmentArgs() {
  }

  private PdfViewerFragmentArgs(HashMap argumentsMap) {
    arguments.putAll(argumentsMap);
  }

  @NonNull
  public static PdfViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PdfViewerFragmentArgs __result = new PdfViewerFragmentArgs();
    // The class loader is set on the bundle before any value is read.
    bundle.setClassLoader(PdfViewerFragmentArgs.class.getClassLoader());
    // A missing key or a null value throws IllegalArgumentException, so every instance made here
    // holds a non-null path.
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

  @NonNull
  public String getPath() {
    return (String) arguments.get("path");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when present, so a path that was never set produces an empty bundle.
    if (arguments.containsKey("path")) {
      String path = (String) arguments.get("path");
      __result.putString("path", path);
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
    PdfViewerFragmentArgs that = (PdfViewerFragmentArgs) object;
    // Two instances are equal when both have or both lack "path" and the path strings are equal.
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
    // Example: a null path gives 31 * 1 + 0 = 31.
    result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PdfViewerFragmentArgs{"
        + "path=" + getPath()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copying the map lets changes made through the builder leave the original unchanged.
     */
    public Builder(PdfViewerFragmentArgs original) {
      arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      arguments.put("path", path);
    }

    @NonNull
    public PdfViewerFragmentArgs build() {
      // The new instance copies the builder's map, so later setPath calls on the builder do not
      // affect it.
      PdfViewerFragmentArgs result = new PdfViewerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPath(@NonNull String path) {
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      arguments.put("path", path);
      return this;
    }

    @NonNull
    public String getPath() {
      return (String) arguments.get("path");
    }
  }
}
