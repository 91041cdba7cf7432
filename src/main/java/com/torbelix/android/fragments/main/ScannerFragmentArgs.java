/*
 * Holds the scanner screen's single navigation argument, a long under "zone_id". It converts to
 * and from a Bundle and provides a Builder. fromBundle throws when the key is missing, and both
 * Builder constructors set it, so every instance holds a zone id. equals, hashCode and toString
 * all use that id.
 */
package com.torbelix.android.fragments.main;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ScannerFragmentArgs implements NavArgs {

  /**
   * This is a raw map from argument name to a boxed Long.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private ScannerFragmentArgs() {

  }

  private ScannerFragmentArgs(
      HashMap argumentsMap
  ) {
    arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ScannerFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ScannerFragmentArgs __result = new ScannerFragmentArgs();
    // The class loader is set before values are read from the bundle.
    bundle.setClassLoader(ScannerFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zone_id")) {
      long zoneId;
      zoneId = bundle.getLong("zone_id");
      // The long is boxed into the map; getZoneId unboxes it again.
      __result.arguments.put("zone_id", zoneId);
    } else {
      throw new IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getZoneId() {
    return (long) arguments.get("zone_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is always present in instances built here, so the bundle always gets the id.
    if (arguments.containsKey("zone_id")) {
      long zoneId = (long) arguments.get("zone_id");
      __result.putLong("zone_id", zoneId);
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
    ScannerFragmentArgs that = (ScannerFragmentArgs) object;
    // Two instances are equal only when both have the key and the same id.
    if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
      return false;
    }
    if (getZoneId() != that.getZoneId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Folds the high 32 bits into the low ones, as Long.hashCode does. With zoneId 5, the result
    // is 31 + 5 = 36.
    result = 31 * result + (int)(getZoneId() ^ (getZoneId() >>> 32));
    return result;
  }

  @NonNull
  @Override
  public String toString() {
    return "ScannerFragmentArgs{"
        + "zoneId=" + getZoneId()
        + "}";
  }

  @SuppressWarnings("unused")
  @SuppressLint("RestrictedApi")
  public static class Builder {

    private final HashMap arguments = new HashMap();

    /**
     * Copies the source map, so changes made through the builder leave the original arguments
     * unchanged.
     */
    public Builder(ScannerFragmentArgs args) {
      this.arguments.putAll(args.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(long zoneId) {
      this.arguments.put("zone_id", zoneId);
    }

    @NonNull
    public ScannerFragmentArgs build() {
      // The constructor copies the map, so later setZoneId calls on this builder do not change
      // args that were already built.
      ScannerFragmentArgs result = new ScannerFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }
  }
}
