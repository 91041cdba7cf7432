/*
 * Holds one required string navigation argument, "path". fromBundle reads it from a Bundle and
 * rejects a missing or null value. toBundle writes it back. Builder creates new instances or
 * changes copies of existing ones. Equality, hashing and toString depend only on the path value.
 */
package com.torbelix.android.fragments.vault.viewers.book;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BookViewerFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. The only key ever stored is "path".
   */
  private final HashMap arguments = new HashMap();

  private BookViewerFragmentArgs(@NonNull HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  private BookViewerFragmentArgs() {
  }

  @NonNull
  public static BookViewerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    BookViewerFragmentArgs __result = new BookViewerFragmentArgs();
    // Sets this class's loader on the bundle before any value is read from it.
    bundle.setClassLoader(BookViewerFragmentArgs.class.getClassLoader());
    // A missing key and a null value both throw, so every instance from fromBundle holds a
    // non-null path.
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
    Bundle __result = new Bundle();
    // If the key is absent, the result is an empty bundle, and fromBundle would reject it.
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
    BookViewerFragmentArgs that = (BookViewerFragmentArgs) object;
    // Compares presence of the key first and then the values, so two args without a path are
    // equal.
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
    // Uses the same field as equals, so equal args hash alike. For path "a" the result is 31 * 1 +
    // 97 = 128.
    result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookViewerFragmentArgs{" +
        "path=" + getPath() +
      "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull BookViewerFragmentArgs original) {
      // Copies the map, so setPath on this builder leaves the original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull String path) {
      // @NonNull is not enforced at runtime, so null is rejected here explicitly.
      if (path == null) {
        throw new IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("path", path);
    }

    @NonNull
    public BookViewerFragmentArgs build() {
      // The private constructor copies the map with putAll, so later setPath calls do not affect
      // args already built.
      BookViewerFragmentArgs result = new BookViewerFragmentArgs(arguments);
      return result;
    }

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
