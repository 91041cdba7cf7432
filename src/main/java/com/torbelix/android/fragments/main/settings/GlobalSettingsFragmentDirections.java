/*
 * Builds typed navigation requests for the screens reachable from the global settings screen. Each
 * static factory returns a NavDirections object. Its getActionId names the navigation action, and
 * its getArguments packs the chosen values into a Bundle. The one destination without arguments
 * gets a plain ActionOnlyNavDirections instead. Every argument class keeps the caller's values in
 * a private raw HashMap keyed by Bundle key, fills it through chained setters, and writes a fixed
 * default for each unset optional key only when the Bundle is built. Required arguments are passed
 * to the factory and stored by the constructor, so they are present from the start.
 */
package com.torbelix.android.fragments.main.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds only static factories and nested argument classes; the private constructor keeps it from
 * being instantiated.
 */
public class GlobalSettingsFragmentDirections {
  @SuppressWarnings("unused")
  private GlobalSettingsFragmentDirections() {
  }

  /**
   * No argument is required, so optional values are set afterwards on the returned object. For
   * example, actionGlobalsettingsToBrowser().setTabId(5) yields a Bundle with tab_id 5, zone_id -1
   * and null intent and content data.
   */
  @NonNull
  public static ActionGlobalsettingsToBrowser actionGlobalsettingsToBrowser() {
    return new ActionGlobalsettingsToBrowser();
  }

  /**
   * authpage is required and is stored at construction, which is why the Bundle always carries it
   * and no default exists for it.
   */
  @NonNull
  public static ActionGlobalsettingsToAuth actionGlobalsettingsToAuth(int authpage) {
    return new ActionGlobalsettingsToAuth(authpage);
  }

  @NonNull
  public static ActionGlobalsettingsToPro actionGlobalsettingsToPro() {
    return new ActionGlobalsettingsToPro();
  }

  /**
   * locationId is required; the returned object already holds it, so getLocationId returns a value
   * right away.
   */
  @NonNull
  public static ActionGlobalsettingsToDwlocations actionGlobalsettingsToDwlocations(
      long locationId) {
    return new ActionGlobalsettingsToDwlocations(locationId);
  }

  /**
   * This action has no arguments, so a generic ActionOnlyNavDirections holding just the action id
   * is returned, and there is no typed class or setter for it.
   */
  @NonNull
  public static NavDirections actionGlobalsettingsToDwapps() {
    return new ActionOnlyNavDirections(R.id.action_globalsettings_to_dwapps);
  }

  @NonNull
  public static ActionGlobalsettingsToVault actionGlobalsettingsToVault() {
    return new ActionGlobalsettingsToVault();
  }

  @NonNull
  public static ActionGlobalsettingsToSearchwidgetConfig actionGlobalsettingsToSearchwidgetConfig(
      ) {
    return new ActionGlobalsettingsToSearchwidgetConfig();
  }

  @NonNull
  public static ActionGlobalsettingsToPin actionGlobalsettingsToPin(@NonNull String action) {
    return new ActionGlobalsettingsToPin(action);
  }

  /**
   * Browser action with four optional arguments. Each setter returns this so calls can be chained,
   * and a later call for the same key overwrites the earlier value.
   */
  public static class ActionGlobalsettingsToBrowser implements NavDirections {
    /**
     * Holds only the values the caller set, keyed by Bundle key. A missing key is what makes
     * getArguments write a default, and equals also compares which keys are present.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToBrowser() {
    }

    /**
     * Passing null still records the key, so getArguments takes the set branch with a null value
     * rather than the unset branch; the Bundle holds null under this key in both cases.
     */
    @NonNull
    public ActionGlobalsettingsToBrowser setDeepLinkIntent(@Nullable Intent deepLinkIntent) {
      this.arguments.put("deep_link_intent", deepLinkIntent);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToBrowser setZoneId(long zoneId) {
      // Stored boxed as a Long; getArguments and getZoneId unbox it again with a (long) cast.
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToBrowser setTabId(long tabId) {
      this.arguments.put("tab_id", tabId);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToBrowser setContentData(@Nullable String contentData) {
      this.arguments.put("content_data", contentData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so setter calls made after one call show up only in
      // later calls.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("deep_link_intent")) {
        Intent deepLinkIntent = (Intent) arguments.get("deep_link_intent");
        // Intent implements Parcelable, so this first test holds and the value is stored with
        // putParcelable; the null test lets a null intent take the same path. The Serializable and
        // exception branches are reached only by a type that is neither.
        if (Parcelable.class.isAssignableFrom(Intent.class) || deepLinkIntent == null) {
          __outArguments.putParcelable("deep_link_intent", (Parcelable) Parcelable.class.cast(deepLinkIntent));
        } else if (Serializable.class.isAssignableFrom(Intent.class)) {
          __outArguments.putSerializable("deep_link_intent", (Serializable) Serializable.class.cast(deepLinkIntent));
        } else {
          throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset intent is still written, as null, so the receiver finds the key present.
        __outArguments.putSerializable("deep_link_intent", null);
      }
      if (arguments.containsKey("zone_id")) {
        __outArguments.putLong("zone_id", (long) arguments.get("zone_id"));
      } else {
        // -1 is written when no zone id was set; tab_id below gets the same -1 default.
        __outArguments.putLong("zone_id", -1L);
      }
      if (arguments.containsKey("tab_id")) {
        __outArguments.putLong("tab_id", (long) arguments.get("tab_id"));
      } else {
        __outArguments.putLong("tab_id", -1L);
      }
      if (arguments.containsKey("content_data")) {
        __outArguments.putString("content_data", (String) arguments.get("content_data"));
      } else {
        // Unset content data is written as null under its key.
        __outArguments.putString("content_data", null);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      // The action id picks the navigation action in the graph; equals, hashCode and toString
      // include it as well.
      return R.id.action_globalsettings_to_browser;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public Intent getDeepLinkIntent() {
      return (Intent) arguments.get("deep_link_intent");
    }

    /**
     * Reads the map directly, without the -1 default that getArguments applies. If setZoneId was
     * never called, get returns null and the (long) cast throws NullPointerException, so the
     * setter must be called first; getTabId has the same precondition.
     */
    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }

    public long getTabId() {
      return (long) arguments.get("tab_id");
    }

    @Nullable
    public String getContentData() {
      return (String) arguments.get("content_data");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToBrowser that = (ActionGlobalsettingsToBrowser) object;
      if (arguments.containsKey("deep_link_intent") != that.arguments.containsKey("deep_link_intent")) {
        return false;
      }
      // Null-aware comparison: two null intents match, a null and a non-null do not, and two
      // non-null intents are compared with the intent's own equals.
      if (getDeepLinkIntent() != null ? !getDeepLinkIntent().equals(that.getDeepLinkIntent()) : that.getDeepLinkIntent() != null) {
        return false;
      }
      if (arguments.containsKey("zone_id") != that.arguments.containsKey("zone_id")) {
        return false;
      }
      if (getZoneId() != that.getZoneId()) {
        return false;
      }
      if (arguments.containsKey("tab_id") != that.arguments.containsKey("tab_id")) {
        return false;
      }
      if (getTabId() != that.getTabId()) {
        return false;
      }
      if (arguments.containsKey("content_data") != that.arguments.containsKey("content_data")) {
        return false;
      }
      if (getContentData() != null ? !getContentData().equals(that.getContentData()) : that.getContentData() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Mixes each value into a running result with the multiply-by-31 scheme, in the same order
      // as equals, so equal instances give equal hashes; null intents and strings contribute 0.
      int result = 1;
      result = 31 * result + (getDeepLinkIntent() != null ? getDeepLinkIntent().hashCode() : 0);
      // Folds the 64-bit id into 32 bits by XORing its high and low halves, as Long.hashCode does.
      // For example, zone id 4294967297 (high half 1, low half 1) contributes 1 ^ 1 = 0.
      result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
      result = 31 * result + (int) (getTabId() ^ (getTabId() >>> 32));
      result = 31 * result + (getContentData() != null ? getContentData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists every argument through its getter, in the same order as hashCode.
      return "ActionGlobalsettingsToBrowser(actionId=" + getActionId() + "){"
          + "deepLinkIntent=" + getDeepLinkIntent()
          + ", zoneId=" + getZoneId()
          + ", tabId=" + getTabId()
          + ", contentData=" + getContentData()
          + "}";
    }
  }

  /**
   * Auth action. authpage is set in the constructor and can be replaced with setAuthpage, and six
   * more arguments are optional.
   */
  public static class ActionGlobalsettingsToAuth implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToAuth(int authpage) {
      // Storing authpage here makes the containsKey test in getArguments always pass; setAuthpage
      // takes a primitive int, so this key never holds null.
      this.arguments.put("authpage", authpage);
    }

    @NonNull
    public ActionGlobalsettingsToAuth setForceRefetchArguments(boolean forceRefetchArguments) {
      this.arguments.put("force_refetch_arguments", forceRefetchArguments);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setAuthpage(int authpage) {
      this.arguments.put("authpage", authpage);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setEmailAddress(@Nullable String emailAddress) {
      this.arguments.put("email_address", emailAddress);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setConfirmOp(int confirmOp) {
      this.arguments.put("confirm_op", confirmOp);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setConfirmationCode(@Nullable String confirmationCode) {
      this.arguments.put("confirmation_code", confirmationCode);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setRewardName(@Nullable String rewardName) {
      this.arguments.put("reward_name", rewardName);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToAuth setRewardedNow(boolean rewardedNow) {
      this.arguments.put("rewarded_now", rewardedNow);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("force_refetch_arguments")) {
        __outArguments.putBoolean("force_refetch_arguments", (boolean) arguments.get("force_refetch_arguments"));
      } else {
        // false is written when the refetch flag was never set.
        __outArguments.putBoolean("force_refetch_arguments", false);
      }
      // There is no else branch, because authpage is always in the map and so is always written.
      if (arguments.containsKey("authpage")) {
        __outArguments.putInt("authpage", (int) arguments.get("authpage"));
      }
      if (arguments.containsKey("email_address")) {
        __outArguments.putString("email_address", (String) arguments.get("email_address"));
      } else {
        __outArguments.putString("email_address", null);
      }
      if (arguments.containsKey("confirm_op")) {
        __outArguments.putInt("confirm_op", (int) arguments.get("confirm_op"));
      } else {
        // -1 is written when no confirm_op was set.
        __outArguments.putInt("confirm_op", -1);
      }
      if (arguments.containsKey("confirmation_code")) {
        __outArguments.putString("confirmation_code", (String) arguments.get("confirmation_code"));
      } else {
        __outArguments.putString("confirmation_code", null);
      }
      if (arguments.containsKey("reward_name")) {
        __outArguments.putString("reward_name", (String) arguments.get("reward_name"));
      } else {
        __outArguments.putString("reward_name", null);
      }
      if (arguments.containsKey("rewarded_now")) {
        __outArguments.putBoolean("rewarded_now", (boolean) arguments.get("rewarded_now"));
      } else {
        // An unset rewarded_now flag is written as false.
        __outArguments.putBoolean("rewarded_now", false);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_auth;
    }

    /**
     * Like the other optional primitive getters, this reads the map without the false default, so
     * setForceRefetchArguments must be called first or unboxing null throws.
     */
    public boolean getForceRefetchArguments() {
      return (boolean) arguments.get("force_refetch_arguments");
    }

    /**
     * Always has a value, since the constructor stored authpage.
     */
    public int getAuthpage() {
      return (int) arguments.get("authpage");
    }

    @Nullable
    public String getEmailAddress() {
      return (String) arguments.get("email_address");
    }

    public int getConfirmOp() {
      return (int) arguments.get("confirm_op");
    }

    @Nullable
    public String getConfirmationCode() {
      return (String) arguments.get("confirmation_code");
    }

    @Nullable
    public String getRewardName() {
      return (String) arguments.get("reward_name");
    }

    public boolean getRewardedNow() {
      return (boolean) arguments.get("rewarded_now");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToAuth that = (ActionGlobalsettingsToAuth) object;
      // Each argument is checked for presence first and value second, in declaration order; the
      // action id is compared last.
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
      // Booleans contribute 1 for true and 0 for false, and ints are added as they are. With the
      // refetch flag true, the running result after this step is 31 * 1 + 1 = 32.
      result = 31 * result + (getForceRefetchArguments() ? 1 : 0);
      result = 31 * result + getAuthpage();
      result = 31 * result + (getEmailAddress() != null ? getEmailAddress().hashCode() : 0);
      result = 31 * result + getConfirmOp();
      result = 31 * result + (getConfirmationCode() != null ? getConfirmationCode().hashCode() : 0);
      result = 31 * result + (getRewardName() != null ? getRewardName().hashCode() : 0);
      result = 31 * result + (getRewardedNow() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalsettingsToAuth(actionId=" + getActionId() + "){"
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

  /**
   * Pro action with a single optional tier id, which becomes null in the Bundle when unset.
   */
  public static class ActionGlobalsettingsToPro implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToPro() {
    }

    @NonNull
    public ActionGlobalsettingsToPro setTierId(@Nullable String tierId) {
      this.arguments.put("tier_id", tierId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("tier_id")) {
        __outArguments.putString("tier_id", (String) arguments.get("tier_id"));
      } else {
        // An unset tier id is still written as null, so the key is always present.
        __outArguments.putString("tier_id", null);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_pro;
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
      ActionGlobalsettingsToPro that = (ActionGlobalsettingsToPro) object;
      if (arguments.containsKey("tier_id") != that.arguments.containsKey("tier_id")) {
        return false;
      }
      // Tier ids are compared null-aware: both null match, and non-null values must be equal
      // strings.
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
      // With tier id null this step gives 31 * 1 + 0 = 31 before the action id is mixed in.
      result = 31 * result + (getTierId() != null ? getTierId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalsettingsToPro(actionId=" + getActionId() + "){"
          + "tierId=" + getTierId()
          + "}";
    }
  }

  /**
   * Dwlocations action carrying one required long, location_id, which the constructor stores and
   * setLocationId may replace.
   */
  public static class ActionGlobalsettingsToDwlocations implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToDwlocations(long locationId) {
      // Storing the id here ensures getLocationId and getArguments always find it.
      this.arguments.put("location_id", locationId);
    }

    @NonNull
    public ActionGlobalsettingsToDwlocations setLocationId(long locationId) {
      this.arguments.put("location_id", locationId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      // The constructor always stores location_id, so this test always passes and no default
      // branch is needed.
      if (arguments.containsKey("location_id")) {
        __outArguments.putLong("location_id", (long) arguments.get("location_id"));
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_dwlocations;
    }

    public long getLocationId() {
      return (long) arguments.get("location_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToDwlocations that = (ActionGlobalsettingsToDwlocations) object;
      if (arguments.containsKey("location_id") != that.arguments.containsKey("location_id")) {
        return false;
      }
      if (getLocationId() != that.getLocationId()) {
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
      // Same 64-bit fold as the browser zone id. For example, location id -1 is all ones; XOR with
      // its high half leaves the low 32 bits zero, so it contributes 0.
      result = 31 * result + (int) (getLocationId() ^ (getLocationId() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalsettingsToDwlocations(actionId=" + getActionId() + "){"
          + "locationId=" + getLocationId()
          + "}";
    }
  }

  /**
   * Vault action with two optional strings and one optional flag. The flag's Bundle key is
   * pickPath as it stands, unlike the snake_case keys used elsewhere, so the receiver must read
   * that exact key.
   */
  public static class ActionGlobalsettingsToVault implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToVault() {
    }

    @NonNull
    public ActionGlobalsettingsToVault setPage(@Nullable String page) {
      this.arguments.put("page", page);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToVault setPath(@Nullable String path) {
      this.arguments.put("path", path);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToVault setPickPath(boolean pickPath) {
      this.arguments.put("pickPath", pickPath);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Unset page and path are written as null, and an unset pickPath is written as false.
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("page")) {
        __outArguments.putString("page", (String) arguments.get("page"));
      } else {
        __outArguments.putString("page", null);
      }
      if (arguments.containsKey("path")) {
        __outArguments.putString("path", (String) arguments.get("path"));
      } else {
        __outArguments.putString("path", null);
      }
      if (arguments.containsKey("pickPath")) {
        __outArguments.putBoolean("pickPath", (boolean) arguments.get("pickPath"));
      } else {
        __outArguments.putBoolean("pickPath", false);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_vault;
    }

    @Nullable
    public String getPage() {
      return (String) arguments.get("page");
    }

    @Nullable
    public String getPath() {
      return (String) arguments.get("path");
    }

    /**
     * Needs setPickPath to have been called, because the raw map has no false default and unboxing
     * null throws.
     */
    public boolean getPickPath() {
      return (boolean) arguments.get("pickPath");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToVault that = (ActionGlobalsettingsToVault) object;
      if (arguments.containsKey("page") != that.arguments.containsKey("page")) {
        return false;
      }
      // Page and path are compared null-aware, both null counting as a match.
      if (getPage() != null ? !getPage().equals(that.getPage()) : that.getPage() != null) {
        return false;
      }
      if (arguments.containsKey("path") != that.arguments.containsKey("path")) {
        return false;
      }
      if (getPath() != null ? !getPath().equals(that.getPath()) : that.getPath() != null) {
        return false;
      }
      if (arguments.containsKey("pickPath") != that.arguments.containsKey("pickPath")) {
        return false;
      }
      if (getPickPath() != that.getPickPath()) {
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
      result = 31 * result + (getPage() != null ? getPage().hashCode() : 0);
      result = 31 * result + (getPath() != null ? getPath().hashCode() : 0);
      // The flag contributes 1 for true and 0 for false, after page and path and before the action
      // id.
      result = 31 * result + (getPickPath() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalsettingsToVault(actionId=" + getActionId() + "){"
          + "page=" + getPage()
          + ", path=" + getPath()
          + ", pickPath=" + getPickPath()
          + "}";
    }
  }

  /**
   * Search-widget configuration action with one optional int widget id.
   */
  public static class ActionGlobalsettingsToSearchwidgetConfig implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToSearchwidgetConfig() {
    }

    @NonNull
    public ActionGlobalsettingsToSearchwidgetConfig setWidgetId(int widgetId) {
      this.arguments.put("widget_id", widgetId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("widget_id")) {
        __outArguments.putInt("widget_id", (int) arguments.get("widget_id"));
      } else {
        // 0 is written when no widget id was set. A caller that sets 0 explicitly gets the same
        // Bundle but is not equal under equals, because key presence differs.
        __outArguments.putInt("widget_id", 0);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_searchwidget_config;
    }

    public int getWidgetId() {
      // Requires setWidgetId first; the 0 default exists only in getArguments.
      return (int) arguments.get("widget_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToSearchwidgetConfig that = (ActionGlobalsettingsToSearchwidgetConfig) object;
      if (arguments.containsKey("widget_id") != that.arguments.containsKey("widget_id")) {
        return false;
      }
      if (getWidgetId() != that.getWidgetId()) {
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
      // The int widget id is mixed in directly, so with id 7 this step gives 31 * 1 + 7 = 38.
      result = 31 * result + getWidgetId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalsettingsToSearchwidgetConfig(actionId=" + getActionId() + "){"
          + "widgetId=" + getWidgetId()
          + "}";
    }
  }

  /**
   * Pin action. action is required and non-null, while pin_origin and reason are optional.
   */
  public static class ActionGlobalsettingsToPin implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unused")
    private ActionGlobalsettingsToPin(@NonNull String action) {
      // Rejects null at run time because Java does not enforce @NonNull; this is what lets
      // getAction promise a non-null result.
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action", action);
    }

    @NonNull
    public ActionGlobalsettingsToPin setPinOrigin(int pinOrigin) {
      this.arguments.put("pin_origin", pinOrigin);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToPin setAction(@NonNull String action) {
      // Same check as the constructor, so the non-null rule still holds after the value is
      // replaced.
      if (action == null) {
        throw new IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("action", action);
      return this;
    }

    @NonNull
    public ActionGlobalsettingsToPin setReason(@Nullable String reason) {
      this.arguments.put("reason", reason);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("pin_origin")) {
        __outArguments.putInt("pin_origin", (int) arguments.get("pin_origin"));
      } else {
        // An unset origin is written as the R.id.nav_main resource id rather than a sentinel
        // number such as -1 or 0.
        __outArguments.putInt("pin_origin", R.id.nav_main);
      }
      if (arguments.containsKey("action")) {
        // There is no else, because the constructor always stores action, so this key is always
        // written.
        __outArguments.putString("action", (String) arguments.get("action"));
      }
      if (arguments.containsKey("reason")) {
        __outArguments.putString("reason", (String) arguments.get("reason"));
      } else {
        __outArguments.putString("reason", null);
      }
      return __outArguments;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_globalsettings_to_pin;
    }

    /**
     * Requires setPinOrigin first; the nav_main default exists only in getArguments.
     */
    public int getPinOrigin() {
      return (int) arguments.get("pin_origin");
    }

    @NonNull
    public String getAction() {
      return (String) arguments.get("action");
    }

    @Nullable
    public String getReason() {
      return (String) arguments.get("reason");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalsettingsToPin that = (ActionGlobalsettingsToPin) object;
      if (arguments.containsKey("pin_origin") != that.arguments.containsKey("pin_origin")) {
        return false;
      }
      if (getPinOrigin() != that.getPinOrigin()) {
        return false;
      }
      if (arguments.containsKey("action") != that.arguments.containsKey("action")) {
        return false;
      }
      // The entry checks keep getAction non-null, but the comparison is written null-aware in the
      // same way as for the optional reason.
      if (getAction() != null ? !getAction().equals(that.getAction()) : that.getAction() != null) {
        return false;
      }
      if (arguments.containsKey("reason") != that.arguments.containsKey("reason")) {
        return false;
      }
      if (getReason() != null ? !getReason().equals(that.getReason()) : that.getReason() != null) {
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
      // The pin origin is mixed in first, then the action and reason hash codes, then the action
      // id.
      result = 31 * result + getPinOrigin();
      result = 31 * result + (getAction() != null ? getAction().hashCode() : 0);
      result = 31 * result + (getReason() != null ? getReason().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and all three arguments in the same order as hashCode.
      return "ActionGlobalsettingsToPin(actionId=" + getActionId() + "){"
          + "pinOrigin=" + getPinOrigin()
          + ", action=" + getAction()
          + ", reason=" + getReason()
          + "}";
    }
  }
}
