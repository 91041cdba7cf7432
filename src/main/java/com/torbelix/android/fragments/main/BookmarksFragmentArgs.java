/*
 * Holds the bookmarks screen's navigation arguments, zone_id and picker, in a map. fromBundle
 * reads them from a Bundle, requiring zone_id and defaulting picker to false, and toBundle writes
 * them back. Builder starts from a zone id or from an existing instance, and build copies its map
 * into a new instance so later setter calls leave built args untouched. equals and hashCode
 * compare both values.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BookmarksFragmentArgs implements NavArgs {
  /**
   * Values are boxed Long and Boolean; the getters cast and unbox, so reading a key the map lacks
   * throws NullPointerException.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private BookmarksFragmentArgs() {
  }

  private BookmarksFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static BookmarksFragmentArgs fromBundle(Bundle bundle) {
    BookmarksFragmentArgs __result = new BookmarksFragmentArgs();
    // Sets the class loader the Bundle uses if it has to unparcel custom classes.
    bundle.setClassLoader(BookmarksFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zone_id")) {
      long zoneId;
      zoneId = bundle.getLong("zone_id");
      __result.arguments.put("zone_id", zoneId);
    } else {
      // zone_id has no default, so a Bundle without it is rejected here.
      throw new IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("picker")) {
      boolean picker;
      picker = bundle.getBoolean("picker");
      __result.arguments.put("picker", picker);
    } else {
      // A missing picker flag defaults to false.
      __result.arguments.put("picker", false);
    }
    return __result;
  }

  public long getZoneId() {
    return (long) arguments.get("zone_id");
  }

  public boolean getPicker() {
    return (boolean) arguments.get("picker");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zone_id")) {
      long zoneId = (long) arguments.get("zone_id");
      __result.putLong("zone_id", zoneId);
    }
    // picker is always written, as false when absent, so the Bundle mirrors fromBundle's default.
    if (arguments.containsKey("picker")) {
      boolean picker = (boolean) arguments.get("picker");
      __result.putBoolean("picker", picker);
    } else {
      __result.putBoolean("picker", false);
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
    BookmarksFragmentArgs that = (BookmarksFragmentArgs) object;
    // Instances are equal only when both keys are present or absent on both sides and their values
    // match.
    if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
      return false;
    }
    if (getZoneId() != that.getZoneId()) {
      return false;
    }
    if (arguments.containsKey("picker") != that.arguments.containsKey("picker")) {
      return false;
    }
    if (getPicker() != that.getPicker()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the long into an int by XORing its halves; e.g. zoneId (1L<<32)|1 gives 1 ^ 1 = 0.
    result = 31 * result + (int)(getZoneId() ^ (getZoneId() >>> 32));
    result = 31 * result + (getPicker() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookmarksFragmentArgs{"
        + "zoneId=" + getZoneId()
        + ", picker=" + getPicker()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(long zoneId) {
      // Sets only zone_id; picker stays absent until setPicker is called.
      this.arguments.put("zone_id", zoneId);
    }

    @SuppressWarnings("unchecked")
    public Builder(BookmarksFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public BookmarksFragmentArgs build() {
      // The private constructor copies the map, so the result does not share state with this
      // builder.
      BookmarksFragmentArgs result = new BookmarksFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Builder setPicker(boolean picker) {
      this.arguments.put("picker", picker);
      return this;
    }

    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }

    public boolean getPicker() {
      return (boolean) arguments.get("picker");
    }
  }
}
