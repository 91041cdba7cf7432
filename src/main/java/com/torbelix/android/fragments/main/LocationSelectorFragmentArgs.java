/*
 * Holds the location selector's navigation arguments, whose one required entry is "zone", a
 * ZoneModel. fromBundle reads and checks it from a Bundle, and toBundle writes it back as a
 * Parcelable or a Serializable depending on the type. Builder makes an instance from a zone or
 * from another instance.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

public class LocationSelectorFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. Only "zone" is stored.
   */
  private final HashMap arguments = new HashMap();

  private LocationSelectorFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private LocationSelectorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static LocationSelectorFragmentArgs fromBundle(Bundle bundle) {
    LocationSelectorFragmentArgs __result = new LocationSelectorFragmentArgs();
    // Sets the class loader so the ZoneModel value can be read from the bundle.
    bundle.setClassLoader(LocationSelectorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("zone")) {
      // Checked at runtime. If ZoneModel is neither Parcelable nor Serializable, this throws
      // instead of reading.
      if (Parcelable.class.isAssignableFrom(ZoneModel.class) || Serializable.class.isAssignableFrom(ZoneModel.class)) {
        ZoneModel zone = (ZoneModel) bundle.get("zone");
        // A present but null zone is rejected, just like a missing key.
        if (zone == null) {
          throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("zone", zone);
      } else {
        throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public ZoneModel getZone() {
    return (ZoneModel) arguments.get("zone");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("zone")) {
      ZoneModel zone = (ZoneModel) arguments.get("zone");
      // A null zone takes this branch and is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
        __result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
      } else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
        __result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
      } else {
        throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    LocationSelectorFragmentArgs that = (LocationSelectorFragmentArgs) object;
    // Two instances are equal when both have or both lack "zone" and their zones are equal by
    // equals, or both are null.
    if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
      return false;
    }
    if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is built from the zone alone, which matches equals.
    result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LocationSelectorFragmentArgs{"
        + "zone=" + getZone()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(LocationSelectorFragmentArgs original) {
      // putAll copies the entries, so the builder shares the ZoneModel object but not the map.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(ZoneModel zone) {
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
    }

    public LocationSelectorFragmentArgs build() {
      // The private constructor copies the builder's map, so later setZone calls on the builder
      // leave built instances unchanged.
      LocationSelectorFragmentArgs result = new LocationSelectorFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public Builder setZone(ZoneModel zone) {
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
      return this;
    }

    @SuppressWarnings("unchecked")
    public ZoneModel getZone() {
      return (ZoneModel) arguments.get("zone");
    }
  }
}
