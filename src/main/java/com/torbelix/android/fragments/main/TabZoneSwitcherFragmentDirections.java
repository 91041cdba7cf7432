/*
 * Builds the navigation requests that leave the tabs screen. One static factory per destination
 * returns a NavDirections object. getArguments packs that object's stored values into a Bundle,
 * and getActionId gives the resource id of the navigation action. Values stay boxed in a raw
 * HashMap keyed by argument name, so setters can be chained before the object is passed on.
 * getArguments is also where missing optional values get their defaults and where the zone is
 * written as Parcelable or Serializable. equals, hashCode and toString take every argument and the
 * action id into account.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

public class TabZoneSwitcherFragmentDirections {
  private TabZoneSwitcherFragmentDirections() {
  }

  /**
   * Both the zone id and the zone are required here; focused_item_id can be added afterwards with
   * setFocusedItemId.
   */
  @NonNull
  public static ActionTabsToZonesettings actionTabsToZonesettings(long zoneId,
      ZoneModel zone) {
    return new ActionTabsToZonesettings(zoneId, zone);
  }

  @NonNull
  public static ActionTabsToPro actionTabsToPro() {
    return new ActionTabsToPro();
  }

  /**
   * Request for the zone settings action, carrying a zone id, a ZoneModel and an optional focused
   * item id.
   */
  public static class ActionTabsToZonesettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTabsToZonesettings(long zoneId, ZoneModel zone) {
      // The constructor stores both required keys, so the getters for zone_id and zone always find
      // an entry.
      this.arguments.put("zone_id", zoneId);
      this.arguments.put("zone", zone);
    }

    @NonNull
    public ActionTabsToZonesettings setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @NonNull
    public ActionTabsToZonesettings setZone(ZoneModel zone) {
      this.arguments.put("zone", zone);
      return this;
    }

    /**
     * Optional argument; if it is never set, getArguments writes 0 for it.
     */
    @NonNull
    public ActionTabsToZonesettings setFocusedItemId(int focusedItemId) {
      this.arguments.put("focused_item_id", focusedItemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("zone_id")) {
        long zoneId = (long) arguments.get("zone_id");
        __result.putLong("zone_id", zoneId);
      }
      if (arguments.containsKey("zone")) {
        ZoneModel zone = (ZoneModel) arguments.get("zone");
        // A null zone takes the Parcelable branch, so a null is stored under "zone" whichever
        // interface ZoneModel implements. Otherwise Serializable is the fallback when Parcelable
        // does not apply.
        if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
          __result.putParcelable("zone", (Parcelable) Parcelable.class.cast(zone));
        } else if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
          __result.putSerializable("zone", (Serializable) Serializable.class.cast(zone));
        } else {
          // Reached only when ZoneModel is neither Parcelable nor Serializable, so the failure
          // shows up when arguments are built, not when the request is created.
          throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("focused_item_id")) {
        int focusedItemId = (int) arguments.get("focused_item_id");
        __result.putInt("focused_item_id", focusedItemId);
      } else {
        // Writes 0 when no focused item was chosen, so the receiving side always finds the key.
        __result.putInt("focused_item_id", 0);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_tabs_to_zonesettings;
    }

    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }

    public ZoneModel getZone() {
      return (ZoneModel) arguments.get("zone");
    }

    public int getFocusedItemId() {
      return (int) arguments.get("focused_item_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTabsToZonesettings that = (ActionTabsToZonesettings) object;
      if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
        return false;
      }
      if (getZoneId() != that.getZoneId()) {
        return false;
      }
      if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
        return false;
      }
      // Null-safe comparison: two null zones match, and a null zone never equals a non-null one.
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
        return false;
      }
      if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
        return false;
      }
      if (getFocusedItemId() != that.getFocusedItemId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hashes each field in declaration order with multiplier 31. For example, zoneId 5, a null
      // zone, focusedItemId 2 and action id A give ((31 + 5) * 31 + 0) * 31 + 2, and then that
      // times 31 plus A.
      result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + getFocusedItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTabsToZonesettings(actionId=" + getActionId() + "){"
          + "zoneId=" + getZoneId()
          + ", zone=" + getZone()
          + ", focusedItemId=" + getFocusedItemId()
          + "}";
    }
  }

  /**
   * Request for the pro screen action, carrying only an optional, nullable tier id.
   */
  public static class ActionTabsToPro implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTabsToPro() {
    }

    /**
     * Accepts null. A null stored here still counts as set for the containsKey check in equals.
     */
    @NonNull
    public ActionTabsToPro setTierId(@Nullable String tierId) {
      this.arguments.put("tier_id", tierId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tier_id")) {
        String tierId = (String) arguments.get("tier_id");
        __result.putString("tier_id", tierId);
      } else {
        // Writes an explicit null when no tier was chosen, so the bundle always contains
        // "tier_id".
        __result.putString("tier_id", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_tabs_to_pro;
    }

    @Nullable
    public String getTierId() {
      return (String) arguments.get("tier_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTabsToPro that = (ActionTabsToPro) object;
      if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
        return false;
      }
      // Null-safe comparison of tier ids: two nulls match.
      if (getTierId() != null ? !getTierId().equals(that.getTierId()) : that.getTierId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null tier id contributes 0, so an unset tier and an explicit null hash the same.
      result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTabsToPro(actionId=" + getActionId() + "){"
          + "tierId=" + getTierId()
          + "}";
    }
  }
}
