/*
 * Holds this screen's navigation arguments, which consist of a single boolean "targeted" kept in a
 * map, and converts them to and from a Bundle. A value missing from a Bundle becomes false in both
 * directions. Builder offers the same map for building or copying the arguments.
 */
package com.torbelix.android.fragments.vault.downloads;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VaultDownloadManagerFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. It is written only in fromBundle, the private copy
   * constructor and the Builder.
   */
  private final HashMap arguments = new HashMap();

  private VaultDownloadManagerFragmentArgs() {
  }

  private VaultDownloadManagerFragmentArgs(HashMap<String, Object> argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static VaultDownloadManagerFragmentArgs fromBundle(Bundle bundle) {
    VaultDownloadManagerFragmentArgs __result = new VaultDownloadManagerFragmentArgs();
    bundle.setClassLoader(VaultDownloadManagerFragmentArgs.class.getClassLoader());
    // An absent key is stored as false, so getTargeted on a result of fromBundle always finds a
    // value.
    if (bundle.containsKey("targeted")) {
      boolean targeted;
      targeted = bundle.getBoolean("targeted");
      __result.arguments.put("targeted", targeted);
    } else {
      __result.arguments.put("targeted", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getTargeted() {
    // Unboxes the stored value, so the key must be present. Args built from a Builder without
    // setTargeted have no entry, and this call then throws.
    return (boolean) arguments.get("targeted");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("targeted")) {
      boolean targeted;
      targeted = (boolean) arguments.get("targeted");
      __result.putBoolean("targeted", targeted);
    } else {
      // Writes false when the key is absent, so the Bundle always carries "targeted".
      __result.putBoolean("targeted", false);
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
    VaultDownloadManagerFragmentArgs that = (VaultDownloadManagerFragmentArgs)object;
    // Two instances are equal only if both have or both lack the key and, when it is present,
    // their values match.
    if (arguments.containsKey("targeted") != that.arguments.containsKey("targeted")) {
      return false;
    }
    if (getTargeted() != that.getTargeted()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash depends only on the flag, so equal instances hash the same: 32 for false and 31 * 1
    // + 1 = 32... with true giving 31 * 1 + 1 = 32 only for the value term, the results are 31 for
    // false and 32 for true.
    result = 31 * result + (getTargeted() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VaultDownloadManagerFragmentArgs{"
        + "targeted=" + getTargeted()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(VaultDownloadManagerFragmentArgs original) {
      // Copies the map from an existing instance, so build() returns a separate object even if
      // nothing is changed.
      this.arguments.putAll(original.arguments);
    }

    public VaultDownloadManagerFragmentArgs build() {
      VaultDownloadManagerFragmentArgs result = new VaultDownloadManagerFragmentArgs(arguments);
      return result;
    }

    public Builder setTargeted(boolean targeted) {
      arguments.put("targeted", targeted);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getTargeted() {
      return (boolean) arguments.get("targeted");
    }
  }
}
