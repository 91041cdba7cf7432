/*
 * Carries two navigation arguments for a consent fragment, the background and icon resource ids
 * for a dialog handle, in an untyped map and converts them to and from a Bundle. fromBundle and
 * toBundle both fill a missing key with its default, a transparent color or the logo drawable. An
 * instance from fromBundle therefore always holds both keys. Builder collects values, and build
 * copies them into a new instance.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.torbelix.android.core.R;

import java.util.HashMap;

public class CEPConsentFragmentArgs implements NavArgs {
  /**
   * Keyed by the bundle key strings; values are boxed Integers.
   */
  private final HashMap arguments = new HashMap();

  private CEPConsentFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private CEPConsentFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder setter calls do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CEPConsentFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CEPConsentFragmentArgs __result = new CEPConsentFragmentArgs();
    // Sets the class loader before any value is read, so the bundle unparcels its contents with
    // this class's loader.
    bundle.setClassLoader(CEPConsentFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dialog_handle_background_res")) {
      int dialogHandleBackgroundRes;
      dialogHandleBackgroundRes = bundle.getInt("dialog_handle_background_res");
      __result.arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
    } else {
      // Missing key gets the default, so getters on a fromBundle result always find an entry.
      __result.arguments.put("dialog_handle_background_res", R.color.transparent);
    }
    if (bundle.containsKey("dialog_handle_icon_res")) {
      int dialogHandleIconRes;
      dialogHandleIconRes = bundle.getInt("dialog_handle_icon_res");
      __result.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
    } else {
      __result.arguments.put("dialog_handle_icon_res", R.drawable.ic_logo);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getDialogHandleBackgroundRes() {
    // The entry must be present; a missing entry makes the unboxing cast throw
    // NullPointerException.
    return (int) arguments.get("dialog_handle_background_res");
  }

  @SuppressWarnings("unchecked")
  public int getDialogHandleIconRes() {
    return (int) arguments.get("dialog_handle_icon_res");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A Builder-made instance with an unset value still yields a bundle holding both keys, with
    // the default filled in.
    if (arguments.containsKey("dialog_handle_background_res")) {
      int dialogHandleBackgroundRes = (int) arguments.get("dialog_handle_background_res");
      __result.putInt("dialog_handle_background_res", dialogHandleBackgroundRes);
    } else {
      __result.putInt("dialog_handle_background_res", R.color.transparent);
    }
    if (arguments.containsKey("dialog_handle_icon_res")) {
      int dialogHandleIconRes = (int) arguments.get("dialog_handle_icon_res");
      __result.putInt("dialog_handle_icon_res", dialogHandleIconRes);
    } else {
      __result.putInt("dialog_handle_icon_res", R.drawable.ic_logo);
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
    CEPConsentFragmentArgs that = (CEPConsentFragmentArgs) object;
    // Compares key presence first, then the value, for each of the two keys.
    if (arguments.containsKey("dialog_handle_background_res") != that.arguments.containsKey("dialog_handle_background_res")) {
      return false;
    }
    if (getDialogHandleBackgroundRes() != that.getDialogHandleBackgroundRes()) {
      return false;
    }
    if (arguments.containsKey("dialog_handle_icon_res") != that.arguments.containsKey("dialog_handle_icon_res")) {
      return false;
    }
    if (getDialogHandleIconRes() != that.getDialogHandleIconRes()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Standard 31-based combination. Background 5 and icon 9 give 31*(31*1+5)+9 = 1125.
    result = 31 * result + getDialogHandleBackgroundRes();
    result = 31 * result + getDialogHandleIconRes();
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "CEPConsentFragmentArgs{"
        + "dialogHandleBackgroundRes=" + getDialogHandleBackgroundRes()
        + ", dialogHandleIconRes=" + getDialogHandleIconRes()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(CEPConsentFragmentArgs original) {
      // Copies the original's map, leaving the original unaffected by later setter calls.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CEPConsentFragmentArgs build() {
      CEPConsentFragmentArgs result = new CEPConsentFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDialogHandleBackgroundRes(int dialogHandleBackgroundRes) {
      this.arguments.put("dialog_handle_background_res", dialogHandleBackgroundRes);
      return this;
    }

    @NonNull
    public Builder setDialogHandleIconRes(int dialogHandleIconRes) {
      this.arguments.put("dialog_handle_icon_res", dialogHandleIconRes);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getDialogHandleBackgroundRes() {
      // Same unboxing rule as the outer getters: an unset value throws.
      return (int) arguments.get("dialog_handle_background_res");
    }

    @SuppressWarnings("unchecked")
    public int getDialogHandleIconRes() {
      return (int) arguments.get("dialog_handle_icon_res");
    }
  }
}
