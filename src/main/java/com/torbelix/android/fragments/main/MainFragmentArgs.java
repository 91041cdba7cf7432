/*
 * Holds the four navigation arguments of a main-fragment destination (an optional Intent, two long
 * ids and an optional string) in a single map keyed by the bundle key strings, and converts them
 * to and from a Bundle. fromBundle fills every key, using the bundle's value or a default: null
 * for the Intent and the string, -1 for both ids. toBundle writes the same keys back with the same
 * defaults. Builder either copies an existing instance's map or starts empty, and build copies its
 * map into a new instance. Equality, hashing and the text form all read the values through the
 * getters.
 */
package com.torbelix.android.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class MainFragmentArgs implements NavArgs {
  /**
   * The ids are stored as boxed Long values, which the long getters unbox when they read them.
   */
  private final HashMap arguments = new HashMap();

  private MainFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MainFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later calls on the Builder that built this instance do not change it.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static MainFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MainFragmentArgs __result = new MainFragmentArgs();
    // Setting the class loader lets the bundle unmarshal the parcelled Intent using this app's
    // classes.
    bundle.setClassLoader(MainFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("deep_link_intent")) {
      // Intent implements Parcelable, so this test is true and the throw branch is not taken for
      // this type.
      if (Parcelable.class.isAssignableFrom(Intent.class) || Serializable.class.isAssignableFrom(Intent.class)) {
        android.content.Intent deepLinkIntent = (android.content.Intent)bundle.get("deep_link_intent");
        __result.arguments.put("deep_link_intent", deepLinkIntent);
      } else {
        throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An absent key is still stored, with a null value, so containsKey is true for every key
      // after fromBundle.
      __result.arguments.put("deep_link_intent", null);
    }
    if (bundle.containsKey("zone_id")) {
      long zoneId = bundle.getLong("zone_id");
      __result.arguments.put("zone_id", zoneId);
    } else {
      // For example, a bundle that holds only "tab_id" = 5 gives zoneId -1 and tabId 5.
      __result.arguments.put("zone_id", -1L);
    }
    if (bundle.containsKey("tab_id")) {
      long tabId = bundle.getLong("tab_id");
      __result.arguments.put("tab_id", tabId);
    } else {
      __result.arguments.put("tab_id", -1L);
    }
    if (bundle.containsKey("content_data")) {
      String contentData = bundle.getString("content_data");
      __result.arguments.put("content_data", contentData);
    } else {
      __result.arguments.put("content_data", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Intent getDeepLinkIntent() {
    return (Intent) arguments.get("deep_link_intent");
  }

  @SuppressWarnings("unchecked")
  public long getZoneId() {
    // Instances made by fromBundle always hold a Long under this key, so the unboxing cast
    // succeeds for them.
    return (long) arguments.get("zone_id");
  }

  @SuppressWarnings("unchecked")
  public long getTabId() {
    return (long) arguments.get("tab_id");
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getContentData() {
    return (String) arguments.get("content_data");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("deep_link_intent")) {
      Intent deepLinkIntent = (Intent) arguments.get("deep_link_intent");
      // A null Intent also takes this branch, because casting null always succeeds.
      if (Parcelable.class.isAssignableFrom(Intent.class) || deepLinkIntent == null) {
        __result.putParcelable("deep_link_intent", (Parcelable) Parcelable.class.cast(deepLinkIntent));
      } else if (Serializable.class.isAssignableFrom(Intent.class)) {
        __result.putSerializable("deep_link_intent", (Serializable) Serializable.class.cast(deepLinkIntent));
      } else {
        throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("deep_link_intent", null);
    }
    if (arguments.containsKey("zone_id")) {
      long zoneId = (long) arguments.get("zone_id");
      __result.putLong("zone_id", zoneId);
    } else {
      __result.putLong("zone_id", -1L);
    }
    if (arguments.containsKey("tab_id")) {
      long tabId = (long) arguments.get("tab_id");
      __result.putLong("tab_id", tabId);
    } else {
      __result.putLong("tab_id", -1L);
    }
    if (arguments.containsKey("content_data")) {
      String contentData = (String) arguments.get("content_data");
      __result.putString("content_data", contentData);
    } else {
      __result.putString("content_data", null);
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
    MainFragmentArgs that = (MainFragmentArgs) object;
    if (arguments.containsKey("deep_link_intent") != that.arguments.containsKey("deep_link_intent")) {
      return false;
    }
    // Null-safe comparison: two nulls count as equal, and null never equals a non-null Intent.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeepLinkIntent() != null ? getDeepLinkIntent().hashCode() : 0);
    // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves; for the default -1 the
    // two halves cancel, so it adds 0.
    result = 31 * result + (int) (getZoneId() ^ (getZoneId() >>> 32));
    result = 31 * result + (int) (getTabId() ^ (getTabId() >>> 32));
    result = 31 * result + (getContentData() != null ? getContentData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MainFragmentArgs{"
        + "deepLinkIntent=" + getDeepLinkIntent()
        + ", zoneId=" + getZoneId()
        + ", tabId=" + getTabId()
        + ", contentData=" + getContentData()
        + "}";
  }

  /**
   * Builds or edits an argument set; each setter returns the builder, so calls can be chained.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(MainFragmentArgs original) {
      // Copies every entry of the given instance, so one value can be changed and the rest kept.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with an empty map; any key left unset is absent in the built instance, unlike in
     * fromBundle.
     */
    public Builder() {
    }

    @NonNull
    public MainFragmentArgs build() {
      MainFragmentArgs result = new MainFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setDeepLinkIntent(@Nullable Intent deepLinkIntent) {
      this.arguments.put("deep_link_intent", deepLinkIntent);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setZoneId(long zoneId) {
      this.arguments.put("zone_id", zoneId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setTabId(long tabId) {
      this.arguments.put("tab_id", tabId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setContentData(@Nullable String contentData) {
      this.arguments.put("content_data", contentData);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Intent getDeepLinkIntent() {
      return (Intent) arguments.get("deep_link_intent");
    }

    @SuppressWarnings("unchecked")
    public long getZoneId() {
      return (long) arguments.get("zone_id");
    }

    @SuppressWarnings("unchecked")
    public long getTabId() {
      return (long) arguments.get("tab_id");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getContentData() {
      return (String) arguments.get("content_data");
    }
  }
}
