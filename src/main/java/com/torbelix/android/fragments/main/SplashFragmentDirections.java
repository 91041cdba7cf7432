/*
 * Navigation directions for the splash-to-main action, with one optional argument holding a
 * deep-link Intent. actionSplashToMain creates an empty action; setDeepLinkIntent stores the
 * intent in a map; getArguments turns it into a Bundle for the NavController. equals and hashCode
 * compare the stored intent and the action id.
 */
package com.torbelix.android.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.torbelix.android.core.R;

import java.io.Serializable;
import java.util.HashMap;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  @NonNull
  public static ActionSplashToMain actionSplashToMain() {
    return new ActionSplashToMain();
  }

  public static class ActionSplashToMain implements NavDirections {
    /**
     * A raw map keyed by argument name. Whether the key is present separates "never set" from "set
     * to null".
     */
    private final HashMap arguments = new HashMap();

    private ActionSplashToMain() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionSplashToMain setDeepLinkIntent(@Nullable Intent deepLinkIntent) {
      this.arguments.put("deep_link_intent", deepLinkIntent);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (arguments.containsKey("deep_link_intent")) {
        Intent deepLinkIntent = (Intent) arguments.get("deep_link_intent");
        // Intent implements Parcelable, so this branch takes every stored value, null included.
        if (Parcelable.class.isAssignableFrom(Intent.class) || deepLinkIntent == null) {
          result.putParcelable("deep_link_intent", (Parcelable) Parcelable.class.cast(deepLinkIntent));
        } else if (Serializable.class.isAssignableFrom(Intent.class)) {
          result.putSerializable("deep_link_intent", (Serializable) Serializable.class.cast(deepLinkIntent));
        } else {
          throw new UnsupportedOperationException(Intent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An argument that was never set still appears in the Bundle, as a null entry.
        result.putSerializable("deep_link_intent", null);
      }
      return result;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.action_splash_to_main;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public Intent getDeepLinkIntent() {
      return (Intent) arguments.get("deep_link_intent");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSplashToMain that = (ActionSplashToMain) object;
      // An action whose intent was explicitly set to null is not equal to one where it was never
      // set.
      if (arguments.containsKey("deep_link_intent") != that.arguments.containsKey("deep_link_intent")) {
        return false;
      }
      if (getDeepLinkIntent() != null ? !getDeepLinkIntent().equals(that.getDeepLinkIntent()) : that.getDeepLinkIntent() != null) {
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
      // Combines the intent's hash (0 when null) and the action id with the multiplier 31.
      result = 31 * result + (getDeepLinkIntent() != null ? getDeepLinkIntent().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSplashToMain(actionId=" + getActionId() + "){"
          + "deepLinkIntent=" + getDeepLinkIntent()
          + "}";
    }
  }
}
