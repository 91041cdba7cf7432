/*
 * Converts the single required "zone_id" argument of a fragment between a Bundle and typed form.
 * fromBundle reads and checks the key, toBundle writes it back under the same key, and Builder
 * assembles an instance from a long or from another instance. Each path keeps the value boxed as a
 * Long in a raw HashMap under "zone_id", which the getters unbox.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TabZoneSwitcherFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  /**
   * Used by fromBundle, which fills the map only after confirming the key exists.
   */
  private TabZoneSwitcherFragmentArgs() {
  }

  /**
   * Copies the builder's entries, so later builder setters do not change an instance already
   * built.
   */
  private TabZoneSwitcherFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static TabZoneSwitcherFragmentArgs fromBundle(Bundle bundle) {
    TabZoneSwitcherFragmentArgs __result = new TabZoneSwitcherFragmentArgs();
    // The class loader is set on the bundle before any value is read from it.
    bundle.setClassLoader(TabZoneSwitcherFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zone_id")) {
      long zoneId;
      zoneId = bundle.getLong("zone_id");
      __result.arguments.put("zone_id", zoneId);
    } else {
      // "zone_id" has no default, so a bundle without it is rejected rather than producing an
      // instance with an empty map.
      throw new IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public long getZoneId() {
    // The cast unboxes the stored Long back to a primitive long.
    return (long) arguments.get("zone_id");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zone_id")) {
      long zoneId = (long) arguments.get("zone_id");
      __result.putLong("zone_id", zoneId);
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
    TabZoneSwitcherFragmentArgs that = (TabZoneSwitcherFragmentArgs) object;
    // Checks key presence first, so two instances match only if both hold "zone_id" and the values
    // are equal.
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
    // Folds the 64-bit id into 32 bits by XOR of its high and low halves: zoneId 5 gives 5 ^ 0 =
    // 5, so the hash is 31 * 1 + 5 = 36.
    result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TabZoneSwitcherFragmentArgs{"
        + "zoneId=" + getZoneId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(long zoneId) {
      this.arguments.put("zone_id", zoneId);
    }

    public Builder(TabZoneSwitcherFragmentArgs original) {
      // Copies the other instance's entries, so it can be changed with setZoneId and rebuilt
      // without altering the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public TabZoneSwitcherFragmentArgs build() {
      TabZoneSwitcherFragmentArgs result = new TabZoneSwitcherFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }
  }
}
