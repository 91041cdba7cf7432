/*
 * Carries the one required navigation argument, a long "location_id", between a Bundle and typed
 * access. It keeps the value in a map, reads it in fromBundle, and writes it back in toBundle.
 * Builder creates instances either from a location id or by copying existing args.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class DWLocationSelectorFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Every public way of creating an instance puts "location_id"
   * into it, so getLocationId's unboxing always finds a value.
   */
  private final HashMap arguments = new HashMap();

  private DWLocationSelectorFragmentArgs() {
  }

  private DWLocationSelectorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static DWLocationSelectorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DWLocationSelectorFragmentArgs __result = new DWLocationSelectorFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(DWLocationSelectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("location_id")) {
      long locationId;
      locationId = bundle.getLong("location_id");
      __result.arguments.put("location_id", locationId);
    } else {
      // The argument has no default, so a bundle without the key fails at once instead of yielding
      // 0.
      throw new IllegalArgumentException("Required argument \"location_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getLocationId() {
    return (long) arguments.get("location_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The bundle gets the key only when the map has it, which holds for every instance built
    // through fromBundle or Builder.
    if (arguments.containsKey("location_id")) {
      long locationId = (long) arguments.get("location_id");
      __result.putLong("location_id", locationId);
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
    DWLocationSelectorFragmentArgs that = (DWLocationSelectorFragmentArgs) object;
    if (arguments.containsKey("location_id") != that.arguments.containsKey("location_id")) {
      return false;
    }
    if (getLocationId() != that.getLocationId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the 64-bit id into an int the same way Long.hashCode does. For id 1: 31 * 1 + (1 ^ 0)
    // = 32.
    result = 31 * result + (int) (getLocationId() ^ (getLocationId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "DWLocationSelectorFragmentArgs{"
        + "locationId=" + getLocationId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(DWLocationSelectorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * The only way to build args from scratch, because location_id is required.
     */
    public Builder(long locationId) {
      this.arguments.put("location_id", locationId);
    }

    @NonNull
    public DWLocationSelectorFragmentArgs build() {
      DWLocationSelectorFragmentArgs result = new DWLocationSelectorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLocationId(long locationId) {
      arguments.put("location_id", locationId);
      return this;
    }

    public long getLocationId() {
      return (long) arguments.get("location_id");
    }
  }
}
