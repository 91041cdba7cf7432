/*
 * Holds the search engine picker's single navigation argument, a long under "searchengine_id". It
 * reads and writes that value through a Bundle and provides a Builder for making instances in
 * code. fromBundle throws when the key is missing, and both Builder constructors put it, so every
 * instance carries an id. Equality, hashing and the string form all use that id.
 */
package com.torbelix.android.fragments.main;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SearchEnginesFragmentArgs implements NavArgs {

  /**
   * This is a raw map from argument name to a boxed Long, read back by casting.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private SearchEnginesFragmentArgs() {

  }

  private SearchEnginesFragmentArgs(
      HashMap argumentsMap
  ) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static SearchEnginesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchEnginesFragmentArgs __result = new SearchEnginesFragmentArgs();
    // The class loader is set on the bundle before any value is read.
    bundle.setClassLoader(SearchEnginesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("searchengine_id")) {
      long searchengineId;
      searchengineId = bundle.getLong("searchengine_id");
      // The value is stored boxed; getSearchengineId unboxes it with a cast.
      __result.arguments.put("searchengine_id", searchengineId);
    } else {
      throw new IllegalArgumentException("Required argument \"searchengine_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getSearchengineId() {
    return (long) arguments.get("searchengine_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Every instance holds the key, so the id is always written to the bundle.
    if (arguments.containsKey("searchengine_id")) {
      long searchengineId = (long) arguments.get("searchengine_id");
      __result.putLong("searchengine_id", searchengineId);
    }
    return __result;
  }

  @Override
  public boolean equals(@Nullable Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SearchEnginesFragmentArgs that = (SearchEnginesFragmentArgs) object;
    // Instances are equal only when both have the key and the ids match.
    if (arguments.containsKey("searchengine_id") != that.arguments.containsKey("searchengine_id")) {
      return false;
    }
    if (getSearchengineId() != that.getSearchengineId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // XORs the upper 32 bits into the lower before truncating to int. An id of 1L << 32 gives 1,
    // and the result is 31 + 1 = 32.
    result = 31 * result + (int)(getSearchengineId() ^ (getSearchengineId() >>> 32));
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return "SearchEnginesFragmentArgs{"
        + "searchengineId=" + getSearchengineId()
        + "}";
  }

  @SuppressWarnings("unused")
  @SuppressLint("RestrictedApi")
  public static class Builder {

    private final HashMap arguments = new HashMap();

    /**
     * Takes a copy of the source map, so builder changes leave the given args unchanged.
     */
    public Builder(SearchEnginesFragmentArgs args) {
      this.arguments.putAll(args.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long searchengineId) {
      this.arguments.put("searchengine_id", searchengineId);
    }

    @NonNull
    public SearchEnginesFragmentArgs build() {
      // The new instance copies this map, so later setSearchengineId calls do not affect args
      // already built.
      SearchEnginesFragmentArgs result = new SearchEnginesFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSearchengineId(long searchengineId) {
      this.arguments.put("searchengine_id", searchengineId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getSearchengineId() {
      return (long) arguments.get("searchengine_id");
    }
  }
}
