/*
 * Carries the arguments for the zone settings screen. fromBundle reads a zone id, a zone object
 * and an optional focused item id out of a Bundle into a string-keyed map. The getters read them
 * back by key, and toBundle writes the map out again under the same keys. The nested Builder fills
 * a map of its own and hands it to the private map-copying constructor, so the arguments can also
 * be assembled in code. Equality, hashing and the text form are all computed from the three stored
 * values.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ZoneSettingsFragmentArgs implements NavArgs {
  /**
   * Keys are the Bundle key names and the values are a Long, a ZoneModel and an Integer, so each
   * getter casts and unboxes on read.
   */
  private final HashMap arguments = new HashMap();

  private ZoneSettingsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ZoneSettingsFragmentArgs(HashMap argumentsMap) {
    // Entries are copied into this instance's own map, so later Builder setter calls cannot change
    // an object that is already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ZoneSettingsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ZoneSettingsFragmentArgs __result = new ZoneSettingsFragmentArgs();
    // Set before any read so the Bundle can find the app's classes when it unpacks the stored zone
    // object.
    bundle.setClassLoader(ZoneSettingsFragmentArgs.class.getClassLoader());
    // zone_id and zone have no fallback, so a Bundle missing either one makes the whole call throw
    // instead of returning a partly filled object.
    if (bundle.containsKey("zone_id")) {
      long zoneId;
      zoneId = bundle.getLong("zone_id");
      __result.arguments.put("zone_id", zoneId);
    } else {
      throw new IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("zone")) {
      com.torbelix.android.repo.main.models.ZoneModel zone;
      // The test is on the declared ZoneModel class, not on the stored value, so it gives the same
      // answer on every call.
      if (Parcelable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class) || Serializable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class)) {
        zone = (com.torbelix.android.repo.main.models.ZoneModel) bundle.get("zone");
      } else {
        throw new UnsupportedOperationException(com.torbelix.android.repo.main.models.ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("zone", zone);
    } else {
      throw new IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("focused_item_id")) {
      int focusedItemId;
      focusedItemId = bundle.getInt("focused_item_id");
      __result.arguments.put("focused_item_id", focusedItemId);
    } else {
      // A missing focused_item_id is stored as 0, so getFocusedItemId works on any instance built
      // by fromBundle.
      __result.arguments.put("focused_item_id", 0);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public long getZoneId() {
    return (long) arguments.get("zone_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public com.torbelix.android.repo.main.models.ZoneModel getZone() {
    return (com.torbelix.android.repo.main.models.ZoneModel) arguments.get("zone");
  }

  @SuppressWarnings("unchecked")
  public int getFocusedItemId() {
    return (int) arguments.get("focused_item_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zone_id")) {
      long zoneId = (long) arguments.get("zone_id");
      __result.putLong("zone_id", zoneId);
    }
    if (arguments.containsKey("zone")) {
      com.torbelix.android.repo.main.models.ZoneModel zone = (com.torbelix.android.repo.main.models.ZoneModel) arguments.get("zone");
      // A null zone takes the putParcelable branch, where casting null succeeds, so null is
      // written under the key without the Serializable test being reached.
      if (Parcelable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class) || zone == null) {
        __result.putParcelable("zone", Parcelable.class.cast(zone));
      } else if (Serializable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class)) {
        __result.putSerializable("zone", Serializable.class.cast(zone));
      } else {
        throw new UnsupportedOperationException(com.torbelix.android.repo.main.models.ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("focused_item_id")) {
      int focusedItemId = (int) arguments.get("focused_item_id");
      __result.putInt("focused_item_id", focusedItemId);
    } else {
      // Writes the same 0 default that fromBundle uses, so a toBundle then fromBundle round trip
      // gives back equal arguments.
      __result.putInt("focused_item_id", 0);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ZoneSettingsFragmentArgs that = (ZoneSettingsFragmentArgs) object;
    // For each key, presence is compared before the value, so two objects where only one holds the
    // key are unequal even if their values match.
    if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
      return false;
    }
    if (getZoneId() != that.getZoneId()) {
      return false;
    }
    if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
      return false;
    }
    if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
      return false;
    }
    if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
      return false;
    }
    if (getFocusedItemId() != that.getFocusedItemId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The long is folded into an int by XOR of its high and low halves. For zoneId 5 that fold is
    // 5, giving 31 * 1 + 5 = 36 before the zone and the focused id are mixed in.
    result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
    result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
    result = 31 * result + getFocusedItemId();
    return result;
  }

  @Override
  public String toString() {
    return "ZoneSettingsFragmentArgs{"
        + "zoneId=" + getZoneId()
        + ", zone=" + getZone()
        + ", focusedItemId=" + getFocusedItemId()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's values, so a caller can change one field and
     * build a new object.
     */
    public Builder(@NonNull ZoneSettingsFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Only the two required values are set here, and focused_item_id stays absent until
     * setFocusedItemId is called.
     */
    public Builder(long zoneId, @NonNull com.torbelix.android.repo.main.models.ZoneModel zone) {
      this.arguments.put("zone_id", zoneId);
      this.arguments.put("zone", zone);
    }

    @NonNull
    public ZoneSettingsFragmentArgs build() {
      // The constructor copies the map, so this Builder can go on being changed and can build
      // again without altering earlier results.
      ZoneSettingsFragmentArgs result = new ZoneSettingsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @NonNull
    public Builder setZone(@NonNull com.torbelix.android.repo.main.models.ZoneModel zone) {
      this.arguments.put("zone", zone);
      return this;
    }

    @NonNull
    public Builder setFocusedItemId(int focusedItemId) {
      this.arguments.put("focused_item_id", focusedItemId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.torbelix.android.repo.main.models.ZoneModel getZone() {
      return (com.torbelix.android.repo.main.models.ZoneModel) arguments.get("zone");
    }

    @SuppressWarnings("unchecked")
    public int getFocusedItemId() {
      return (int) arguments.get("focused_item_id");
    }
  }
}
