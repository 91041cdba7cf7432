/*
 * Builds the navigation actions that leave the location selector for three destinations: the pro
 * screen, the zone settings screen and the login screen. The static factories take each action's
 * required arguments, and chained setters add optional ones. Every action keeps its arguments in
 * its own map, and getArguments turns that map into a Bundle, writing a default for each optional
 * key that was never set. equals and hashCode use those values plus the action id, so two actions
 * with the same target and arguments match.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;
import com.torbelix.android.repo.main.models.ZoneModel;

import java.io.Serializable;
import java.util.HashMap;

public class LocationSelectorFragmentDirections {
  /**
   * Private so the class is only a holder for the static factories.
   */
  private LocationSelectorFragmentDirections() {
  }

  /**
   * No argument is required here; tier_id is optional and reaches the bundle as null unless
   * setTierId is called.
   */
  public static ActionLocationsToPro actionLocationsToPro() {
    return new ActionLocationsToPro();
  }

  /**
   * Both values are required, so the constructor stores them and the bundle always carries zone_id
   * and zone; setZoneId and setZone can still replace them later.
   */
  public static ActionLocationsToZonesettings actionLocationsToZonesettings(long zoneId,
      ZoneModel zone) {
    return new ActionLocationsToZonesettings(zoneId, zone);
  }

  /**
   * authpage is the only required login argument; every other login key falls back to a default in
   * getArguments.
   */
  public static ActionLocationsToLogin actionLocationsToLogin(int authpage) {
    return new ActionLocationsToLogin(authpage);
  }

  public static class ActionLocationsToPro implements NavDirections {
    /**
     * Whether a key is in this map tells "set by the caller" apart from "left at its default"; the
     * raw map holds boxed values that the getters cast back.
     */
    private final HashMap arguments = new HashMap();

    private ActionLocationsToPro() {
    }

    /**
     * Returns this so calls chain, e.g. actionLocationsToPro().setTierId(id) builds and fills the
     * action in one expression.
     */
    public ActionLocationsToPro setTierId(String tierId) {
      arguments.put("tier_id", tierId);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_locations_to_pro;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The key is written even when unset, so the receiving screen always finds tier_id, holding
      // null by default.
      if (arguments.containsKey("tier_id")) {
        String tierId = (String) arguments.get("tier_id");
        __result.putString("tier_id", tierId);
      } else {
        __result.putString("tier_id", null);
      }
      return __result;
    }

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
      ActionLocationsToPro that = (ActionLocationsToPro) object;
      // Presence is compared before the value, so an action whose tier_id was set to null is not
      // equal to one where it was never set, although getTierId returns null for both.
      if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
        return false;
      }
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
      // Null and unset tier ids both add 0, so the two cases that equals separates still get the
      // same hash, which keeps equals and hashCode consistent.
      result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLocationsToPro(actionId=" + getActionId() + "){"
          + "tierId=" + getTierId()
          + "}";
    }
  }

  public static class ActionLocationsToZonesettings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLocationsToZonesettings(long zoneId, ZoneModel zone) {
      // The long is boxed to a Long in the map; getZoneId and getArguments unbox it with a (long)
      // cast.
      arguments.put("zone_id", zoneId);
      arguments.put("zone", zone);
    }

    public ActionLocationsToZonesettings setZoneId(long zoneId) {
      arguments.put("zone_id", zoneId);
      return this;
    }

    public ActionLocationsToZonesettings setZone(ZoneModel zone) {
      arguments.put("zone", zone);
      return this;
    }

    /**
     * Optional; when it is absent, both getArguments and getFocusedItemId report 0.
     */
    public ActionLocationsToZonesettings setFocusedItemId(int focusedItemId) {
      arguments.put("focused_item_id", focusedItemId);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_locations_to_zonesettings;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("zone_id")) {
        long zoneId = (long) arguments.get("zone_id");
        __result.putLong("zone_id", zoneId);
      }
      if (arguments.containsKey("zone")) {
        ZoneModel zone = (ZoneModel) arguments.get("zone");
        // The test is on the ZoneModel class, not the instance, so a null zone goes down the
        // Parcelable path. A class that is neither Parcelable nor Serializable fails only here,
        // when the bundle is built, not when setZone is called.
        if (Parcelable.class.isAssignableFrom(ZoneModel.class) || zone == null) {
          __result.putParcelable("zone", Parcelable.class.cast(zone));
        } else {
          if (Serializable.class.isAssignableFrom(ZoneModel.class)) {
            __result.putSerializable("zone", Serializable.class.cast(zone));
          } else {
            throw new UnsupportedOperationException(ZoneModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
          }
        }
      }
      if (arguments.containsKey("focused_item_id")) {
        int focusedItemId = (int) arguments.get("focused_item_id");
        __result.putInt("focused_item_id", focusedItemId);
      } else {
        // Default 0, matching getFocusedItemId, so the bundle and the getter agree on an unset
        // focus.
        __result.putInt("focused_item_id", 0);
      }
      return __result;
    }

    public long getZoneId() {
      // The constructor always puts zone_id, so this unboxing cast has a value to read.
      return (long) arguments.get("zone_id");
    }

    public ZoneModel getZone() {
      return (ZoneModel) arguments.get("zone");
    }

    public int getFocusedItemId() {
      return arguments.containsKey("focused_item_id") ? (int) arguments.get("focused_item_id") : 0;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationsToZonesettings that = (ActionLocationsToZonesettings) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds the 64-bit id into an int by XORing its high and low halves; for zoneId (1L << 32) |
      // 5 the fold gives 5 ^ 1 = 4.
      result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
      result = 31 * result + (getZone() != null ? getZone().hashCode() : 0);
      // An unset focused item adds 0, the same as one set to 0, so that case differs only through
      // equals.
      result = 31 * result + getFocusedItemId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLocationsToZonesettings(actionId=" + getActionId() + "){"
          + "zoneId=" + getZoneId()
          + ", zone=" + getZone()
          + ", focusedItemId=" + getFocusedItemId()
          + "}";
    }
  }

  public static class ActionLocationsToLogin implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionLocationsToLogin(int authpage) {
      // Stored as a boxed Integer; getAuthpage unboxes it, relying on the constructor having put
      // the key.
      arguments.put("authpage", authpage);
    }

    public ActionLocationsToLogin setForceRefetchArguments(boolean forceRefetchArguments) {
      arguments.put("force_refetch_arguments", forceRefetchArguments);
      return this;
    }

    public ActionLocationsToLogin setAuthpage(int authpage) {
      arguments.put("authpage", authpage);
      return this;
    }

    public ActionLocationsToLogin setEmailAddress(String emailAddress) {
      arguments.put("email_address", emailAddress);
      return this;
    }

    public ActionLocationsToLogin setConfirmOp(int confirmOp) {
      arguments.put("confirm_op", confirmOp);
      return this;
    }

    public ActionLocationsToLogin setConfirmationCode(String confirmationCode) {
      arguments.put("confirmation_code", confirmationCode);
      return this;
    }

    public ActionLocationsToLogin setRewardName(String rewardName) {
      arguments.put("reward_name", rewardName);
      return this;
    }

    public ActionLocationsToLogin setRewardedNow(boolean rewardedNow) {
      arguments.put("rewarded_now", rewardedNow);
      return this;
    }

    @Override
    public int getActionId() {
      return R.id.action_locations_to_login;
    }

    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Each optional key gets an explicit default so the login screen never sees a missing key:
      // false for the flags, null for the strings and -1 for confirm_op.
      if (arguments.containsKey("force_refetch_arguments")) {
        boolean forceRefetchArguments = (boolean) arguments.get("force_refetch_arguments");
        __result.putBoolean("force_refetch_arguments", forceRefetchArguments);
      } else {
        __result.putBoolean("force_refetch_arguments", false);
      }
      if (arguments.containsKey("authpage")) {
        int authpage = (int) arguments.get("authpage");
        __result.putInt("authpage", authpage);
      }
      if (arguments.containsKey("email_address")) {
        String emailAddress = (String) arguments.get("email_address");
        __result.putString("email_address", emailAddress);
      } else {
        __result.putString("email_address", null);
      }
      if (arguments.containsKey("confirm_op")) {
        int confirmOp = (int) arguments.get("confirm_op");
        __result.putInt("confirm_op", confirmOp);
      } else {
        // -1 is the unset value for confirm_op, the same one getConfirmOp returns, so the bundle
        // and the getter agree.
        __result.putInt("confirm_op", -1);
      }
      if (arguments.containsKey("confirmation_code")) {
        String confirmationCode = (String) arguments.get("confirmation_code");
        __result.putString("confirmation_code", confirmationCode);
      } else {
        __result.putString("confirmation_code", null);
      }
      if (arguments.containsKey("reward_name")) {
        String rewardName = (String) arguments.get("reward_name");
        __result.putString("reward_name", rewardName);
      } else {
        __result.putString("reward_name", null);
      }
      if (arguments.containsKey("rewarded_now")) {
        boolean rewardedNow = (boolean) arguments.get("rewarded_now");
        __result.putBoolean("rewarded_now", rewardedNow);
      } else {
        __result.putBoolean("rewarded_now", false);
      }
      return __result;
    }

    public boolean getForceRefetchArguments() {
      // The short-circuit skips the unboxing cast when the key is absent, where casting the null
      // lookup to boolean would throw.
      return arguments.containsKey("force_refetch_arguments") && (boolean) arguments.get("force_refetch_arguments");
    }

    public int getAuthpage() {
      return (int) arguments.get("authpage");
    }

    public String getEmailAddress() {
      return (String) arguments.get("email_address");
    }

    public int getConfirmOp() {
      // Falls back to -1 when no confirm op was set, mirroring the bundle default.
      return arguments.containsKey("confirm_op") ? (int) arguments.get("confirm_op") : -1;
    }

    public String getConfirmationCode() {
      return (String) arguments.get("confirmation_code");
    }

    public String getRewardName() {
      return (String) arguments.get("reward_name");
    }

    public boolean getRewardedNow() {
      // Same short-circuit guard as getForceRefetchArguments, giving false when rewarded_now was
      // never set.
      return arguments.containsKey("rewarded_now") && (boolean) arguments.get("rewarded_now");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionLocationsToLogin that = (ActionLocationsToLogin) object;
      // Every key is checked first for presence and then by value, so setting a key to its default
      // value still makes the action differ from one left unset.
      if (arguments.containsKey("force_refetch_arguments") != that.arguments.containsKey("force_refetch_arguments")) {
        return false;
      }
      if (getForceRefetchArguments() != that.getForceRefetchArguments()) {
        return false;
      }
      if (arguments.containsKey("authpage") != that.arguments.containsKey("authpage")) {
        return false;
      }
      if (getAuthpage() != that.getAuthpage()) {
        return false;
      }
      if (arguments.containsKey("email_address") != that.arguments.containsKey("email_address")) {
        return false;
      }
      if (getEmailAddress() != null ? !getEmailAddress().equals(that.getEmailAddress()) : that.getEmailAddress() != null) {
        return false;
      }
      if (arguments.containsKey("confirm_op") != that.arguments.containsKey("confirm_op")) {
        return false;
      }
      if (getConfirmOp() != that.getConfirmOp()) {
        return false;
      }
      if (arguments.containsKey("confirmation_code") != that.arguments.containsKey("confirmation_code")) {
        return false;
      }
      if (getConfirmationCode() != null ? !getConfirmationCode().equals(that.getConfirmationCode()) : that.getConfirmationCode() != null) {
        return false;
      }
      if (arguments.containsKey("reward_name") != that.arguments.containsKey("reward_name")) {
        return false;
      }
      if (getRewardName() != null ? !getRewardName().equals(that.getRewardName()) : that.getRewardName() != null) {
        return false;
      }
      if (arguments.containsKey("rewarded_now") != that.arguments.containsKey("rewarded_now")) {
        return false;
      }
      if (getRewardedNow() != that.getRewardedNow()) {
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
      // Booleans add 1 or 0. A never-set flag hashes like one set to false, which keeps the hash
      // consistent with equals.
      result = 31 * result + (getForceRefetchArguments() ? 1 : 0);
      result = 31 * result + getAuthpage();
      result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
      // With confirm_op unset, getConfirmOp adds -1 here, the same as an explicit -1.
      result = 31 * result + getConfirmOp();
      result = 31 * result + (getConfirmationCode() != null ? getConfirmationCode().hashCode() : 0);
      result = 31 * result + (getRewardName() != null ? getRewardName().hashCode() : 0);
      result = 31 * result + (getRewardedNow() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows getter values, so an unset optional key prints its default and cannot be told apart
      // from one set to that value.
      return "ActionLocationsToLogin(actionId=" + getActionId() + "){"
          + "forceRefetchArguments=" + getForceRefetchArguments()
          + ", authpage=" + getAuthpage()
          + ", emailAddress=" + getEmailAddress()
          + ", confirmOp=" + getConfirmOp()
          + ", confirmationCode=" + getConfirmationCode()
          + ", rewardName=" + getRewardName()
          + ", rewardedNow=" + getRewardedNow()
          + "}";
    }
  }
}
