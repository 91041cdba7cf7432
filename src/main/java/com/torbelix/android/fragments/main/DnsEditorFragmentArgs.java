/*
 * Carries one optional navigation argument, "dns", a Dns that may be null. fromBundle maps a
 * missing key to null. toBundle writes the value as Parcelable or Serializable, depending on which
 * of the two Dns implements. Builder starts either empty or as a copy of existing args.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.torbelix.android.repo.main.models.Dns;

import java.io.Serializable;
import java.util.HashMap;

public class DnsEditorFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private DnsEditorFragmentArgs() {
  }

  private DnsEditorFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static DnsEditorFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DnsEditorFragmentArgs __result = new DnsEditorFragmentArgs();
    bundle.setClassLoader(DnsEditorFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("dns")) {
      Dns dns;
      // The check is made on the Dns class, not on the value. If Dns implemented neither
      // interface, every bundle that holds the key would throw here.
      if (Parcelable.class.isAssignableFrom(Dns.class) || Serializable.class.isAssignableFrom(Dns.class)) {
        dns = (Dns) bundle.get("dns");
      } else {
        throw new UnsupportedOperationException(Dns.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("dns", dns);
    } else {
      // Absence is stored as an explicit null. getDns then returns null, and the key counts as
      // present in equals.
      __result.arguments.put("dns", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public Dns getDns() {
    return (Dns) arguments.get("dns");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("dns")) {
      Dns dns = (Dns) arguments.get("dns");
      // A null value takes the Parcelable branch, because casting null succeeds for either type.
      if (Parcelable.class.isAssignableFrom(Dns.class) || dns == null) {
        __result.putParcelable("dns", (Parcelable) Parcelable.class.cast(dns));
      } else if (Serializable.class.isAssignableFrom(Dns.class)) {
        __result.putSerializable("dns", (Serializable) Serializable.class.cast(dns));
      } else {
        throw new UnsupportedOperationException(Dns.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // Reached only by Builder-made args whose dns was never set. Writing null under the key
      // still reads back as a null Dns.
      __result.putSerializable("dns", null);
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
    DnsEditorFragmentArgs that = (DnsEditorFragmentArgs) object;
    // Key presence is compared as well as the value. Args from new Builder().build() have no key,
    // while args from a bundle without "dns" store null, so the two are not equal even though both
    // return null.
    if (arguments.containsKey("dns") != that.arguments.containsKey("dns")) {
      return false;
    }
    if (getDns() != null ? !getDns().equals(that.getDns()) : that.getDns() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash uses only the value, so the two cases above still hash alike.
    result = 31 * result + (getDns() != null ? getDns().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DnsEditorFragmentArgs{"
        + "dns=" + getDns()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(DnsEditorFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Leaves dns unset, which lets callers open the editor for a new entry.
     */
    public Builder() {
    }

    @NonNull
    public DnsEditorFragmentArgs build() {
      DnsEditorFragmentArgs result = new DnsEditorFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setDns(@Nullable Dns dns) {
      arguments.put("dns", dns);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Dns getDns() {
      return (Dns) arguments.get("dns");
    }
  }
}
