/*
 * Builds the navigation requests that leave the zone settings screen, one request class per
 * target. Each static factory returns a NavDirections object whose getActionId gives a fixed R.id
 * action and whose getArguments packs its values into a Bundle. Values a target must have are
 * taken by the factory and stored by the private constructor. Optional values are set through
 * chained setters and receive a default in getArguments when they were never set. Every request
 * object keeps its values in its own string-keyed map. Equality and hashing cover both those
 * values and the action id, so requests for different targets are never equal.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.Dns;

import java.io.Serializable;
import java.util.HashMap;

public class ZoneSettingsFragmentDirections {
  /**
   * Private, so this class only serves as a holder for the static factories.
   */
  private ZoneSettingsFragmentDirections() {
  }

  /**
   * No required arguments here: page and focused item id are set on the returned object through
   * its chained setters.
   */
  @NonNull
  public static ActionZonesettingsToGlobalsettings actionZonesettingsToGlobalsettings() {
    return new ActionZonesettingsToGlobalsettings();
  }

  /**
   * The zone is taken up front because the locations target has no default for it, and a null
   * passed here throws IllegalArgumentException from the constructor.
   */
  @NonNull
  public static ActionZonesettingsToLocations actionZonesettingsToLocations(
      @NonNull com.torbelix.android.repo.main.models.ZoneModel zone) {
    return new ActionZonesettingsToLocations(zone);
  }

  /**
   * dns_id has no default, so it is a factory parameter, and setDnsId can replace it later.
   */
  @NonNull
  public static ActionZonesettingsToDnsselector actionZonesettingsToDnsselector(long dnsId) {
    return new ActionZonesettingsToDnsselector(dnsId);
  }

  /**
   * Takes no parameters: dns is optional, and getArguments writes null for it when setDns was
   * never called.
   */
  @NonNull
  public static ActionZonesettingsToDnseditor actionZonesettingsToDnseditor() {
    return new ActionZonesettingsToDnseditor();
  }

  /**
   * searchengine_id is required and has no default, so it is passed here and can be replaced later
   * with setSearchengineId.
   */
  @NonNull
  public static ActionZonesettingsToSearchengines actionZonesettingsToSearchengines(
      long searchengineId) {
    return new ActionZonesettingsToSearchengines(searchengineId);
  }

  /**
   * tier_id is optional and can be added to the returned object with setTierId.
   */
  @NonNull
  public static ActionZonesettingsToPro actionZonesettingsToPro() {
    return new ActionZonesettingsToPro();
  }

  public static class ActionZonesettingsToGlobalsettings implements NavDirections {
    /**
     * Holds only what the setters put in, so page and focused_item_id are both absent until set.
     */
    private final HashMap arguments = new HashMap();

    private ActionZonesettingsToGlobalsettings() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToGlobalsettings setPage(@Nullable String page) {
      this.arguments.put("page", page);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToGlobalsettings setFocusedItemId(int focusedItemId) {
      this.arguments.put("focused_item_id", focusedItemId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("page")) {
        String page = (String) arguments.get("page");
        __result.putString("page", page);
      } else {
        // An unset page is still written as a null String, so the receiving side always finds the
        // key present.
        __result.putString("page", null);
      }
      if (arguments.containsKey("focused_item_id")) {
        int focusedItemId = (int) arguments.get("focused_item_id");
        __result.putInt("focused_item_id", focusedItemId);
      } else {
        // An unset focused_item_id is written as 0.
        __result.putInt("focused_item_id", 0);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getPage() {
      return (String) arguments.get("page");
    }

    @SuppressWarnings("unchecked")
    public int getFocusedItemId() {
      return (int) arguments.get("focused_item_id");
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
      ActionZonesettingsToGlobalsettings that = (ActionZonesettingsToGlobalsettings) object;
      // Key presence is compared before values, so a request whose page was set to null differs
      // from one where setPage was never called, although both produce the same Bundle.
      if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
        return false;
      }
      if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
        return false;
      }
      if (arguments.containsKey("focused_item_id") != that.arguments.containsKey("focused_item_id")) {
        return false;
      }
      if (getFocusedItemId() != that.getFocusedItemId()) {
        return false;
      }
      // The action id is part of equality, and together with the class check above it keeps
      // requests for distinct targets apart.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts from 1 and mixes in each value with multiplier 31. With a null page and focused id
      // 0 this gives 31, then 961, then 31 * 961 + action id = 29791 + action id.
      result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
      result = 31 * result + getFocusedItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToGlobalsettings(actionId=" + getActionId() + "){"
          + "page=" + getPage()
          + ", focusedItemId=" + getFocusedItemId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed action id from the R.id resources; NavController.navigate reads it, together with
      // getArguments, to choose the destination.
      return R.id.action_zonesettings_to_globalsettings;
    }
  }

  public static class ActionZonesettingsToLocations implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZonesettingsToLocations(
        @NonNull com.torbelix.android.repo.main.models.ZoneModel zone) {
      // Java does not enforce @NonNull, so null is rejected here explicitly and a bad zone fails
      // at creation instead of when getArguments packs it.
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToLocations setZone(
        @NonNull com.torbelix.android.repo.main.models.ZoneModel zone) {
      // Same check as the constructor, and since these are the only two places that put the key,
      // the zone entry can never hold null.
      if (zone == null) {
        throw new IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("zone", zone);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("zone")) {
        com.torbelix.android.repo.main.models.ZoneModel zone = (com.torbelix.android.repo.main.models.ZoneModel) arguments.get("zone");
        // The zone cannot be null after the checks above, so the branch depends on whether
        // ZoneModel is Parcelable, then on whether it is Serializable; if it is neither, it
        // throws.
        if (Parcelable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class) || zone == null) {
          __result.putParcelable("zone", Parcelable.class.cast(zone));
        } else if (Serializable.class.isAssignableFrom(com.torbelix.android.repo.main.models.ZoneModel.class)) {
          __result.putSerializable("zone", Serializable.class.cast(zone));
        } else {
          throw new UnsupportedOperationException(com.torbelix.android.repo.main.models.ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public com.torbelix.android.repo.main.models.ZoneModel getZone() {
      return (com.torbelix.android.repo.main.models.ZoneModel) arguments.get("zone");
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
      ActionZonesettingsToLocations that = (ActionZonesettingsToLocations) object;
      if (arguments.containsKey("zone") != that.arguments.containsKey("zone")) {
        return false;
      }
      if (getZone() != null ? !getZone().equals(that.getZone()) : that.getZone() != null) {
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
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToLocations(actionId=" + getActionId() + "){"
          + "zone=" + getZone()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_zonesettings_to_locations;
    }
  }

  public static class ActionZonesettingsToDnsselector implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The long is stored boxed as a Long, and getDnsId casts it back.
     */
    private ActionZonesettingsToDnsselector(long dnsId) {
      this.arguments.put("dns_id", dnsId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToDnsselector setDnsId(long dnsId) {
      this.arguments.put("dns_id", dnsId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets this key, so the Bundle always carries dns_id.
      if (arguments.containsKey("dns_id")) {
        long dnsId = (long) arguments.get("dns_id");
        __result.putLong("dns_id", dnsId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getDnsId() {
      return (long) arguments.get("dns_id");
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
      ActionZonesettingsToDnsselector that = (ActionZonesettingsToDnsselector) object;
      if (arguments.containsKey("dns_id") != that.arguments.containsKey("dns_id")) {
        return false;
      }
      if (getDnsId() != that.getDnsId()) {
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
      // XOR of the high and low 32 bits folds the long into an int, so a dnsId of 1L << 32 and a
      // dnsId of 1 both fold to 1.
      result = 31 * result + (int) (getDnsId() ^ (getDnsId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToDnsselector(actionId=" + getActionId() + "){"
          + "dnsId=" + getDnsId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_zonesettings_to_dnsselector;
    }
  }

  public static class ActionZonesettingsToDnseditor implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZonesettingsToDnseditor() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToDnseditor setDns(@Nullable Dns dns) {
      this.arguments.put("dns", dns);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("dns")) {
        Dns dns = (Dns) arguments.get("dns");
        // A null dns takes the Parcelable branch, where casting null succeeds, so putParcelable
        // stores null under the key.
        if (Parcelable.class.isAssignableFrom(Dns.class) || dns == null) {
          __result.putParcelable("dns", Parcelable.class.cast(dns));
        } else if (Serializable.class.isAssignableFrom(Dns.class)) {
          __result.putSerializable("dns", Serializable.class.cast(dns));
        } else {
          throw new UnsupportedOperationException(Dns.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When setDns was never called the key is still written, holding null, so the receiver
        // finds it present in either case.
        __result.putSerializable("dns", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Dns getDns() {
      return (Dns) arguments.get("dns");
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
      ActionZonesettingsToDnseditor that = (ActionZonesettingsToDnseditor) object;
      if (arguments.containsKey("dns") != that.arguments.containsKey("dns")) {
        return false;
      }
      // Dns values are compared with their own equals, and two nulls count as equal.
      if (getDns() != null ? !getDns().equals(that.getDns()) : that.getDns() != null) {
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
      // Uses the Dns hash, or 0 when dns is null, and then mixes in the action id with multiplier
      // 31.
      result = 31 * result + (getDns() != null ? getDns().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToDnseditor(actionId=" + getActionId() + "){"
          + "dns=" + getDns()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_zonesettings_to_dnseditor;
    }
  }

  public static class ActionZonesettingsToSearchengines implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZonesettingsToSearchengines(long searchengineId) {
      // The constructor always sets the key, so getArguments always writes searchengine_id.
      this.arguments.put("searchengine_id", searchengineId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToSearchengines setSearchengineId(long searchengineId) {
      this.arguments.put("searchengine_id", searchengineId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("searchengine_id")) {
        long searchengineId = (long) arguments.get("searchengine_id");
        __result.putLong("searchengine_id", searchengineId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public long getSearchengineId() {
      return (long) arguments.get("searchengine_id");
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
      ActionZonesettingsToSearchengines that = (ActionZonesettingsToSearchengines) object;
      if (arguments.containsKey("searchengine_id") != that.arguments.containsKey("searchengine_id")) {
        return false;
      }
      if (getSearchengineId() != that.getSearchengineId()) {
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
      // Same fold of the long as for dns_id: the high 32 bits are XORed into the low 32 bits
      // before the result is cast to int.
      result = 31 * result + (int) (getSearchengineId() ^ (getSearchengineId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToSearchengines(actionId=" + getActionId() + "){"
          + "searchengineId=" + getSearchengineId()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_zonesettings_to_searchengines;
    }
  }

  public static class ActionZonesettingsToPro implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionZonesettingsToPro() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionZonesettingsToPro setTierId(@Nullable String tierId) {
      // A null tier id is stored as a set value; getArguments writes null for it whether it was
      // set to null or never set.
      this.arguments.put("tier_id", tierId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tier_id")) {
        String tierId = (String) arguments.get("tier_id");
        __result.putString("tier_id", tierId);
      } else {
        // An unset tier_id is written as a null String, so the key is always present in the
        // Bundle.
        __result.putString("tier_id", null);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getTierId() {
      return (String) arguments.get("tier_id");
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
      ActionZonesettingsToPro that = (ActionZonesettingsToPro) object;
      if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
        return false;
      }
      // Compares with String.equals, and two nulls count as equal.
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
      // With a null tier id this gives 31 * 1 + 0 = 31, then 31 * 31 + action id = 961 + action
      // id.
      result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionZonesettingsToPro(actionId=" + getActionId() + "){"
          + "tierId=" + getTierId()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id for the pro target, which equals and hashCode above also take into account.
      return R.id.action_zonesettings_to_pro;
    }
  }
}
