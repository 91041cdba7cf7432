/*
 * Prepares RewardHistoryFragment for Hilt injection when it attaches. Both onAttach overloads
 * build a component-aware wrapper around the host context and then inject dependencies, and the
 * injected flag makes sure injection happens only once. The wrapper is created lazily by
 * ensureContextWrapper and kept in a shared field, and getContext returns it instead of the raw
 * host context.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torbelix.android.fragments.main.AMainFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RewardHistoryFragment extends AMainFragment {
  public ContextWrapper componentContextWrapper;

  /**
   * Read together with the wrapper's creation; when true, getContext keeps returning the wrapper
   * even after the host context has gone.
   */
  public boolean fragmentGetContextFixDisabled;

  public boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if the existing wrapper belongs to another activity, which
    // happens when a retained fragment is reattached to a new host.
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Behaves like a detached fragment: with no host context and the fix enabled, callers get null
    // instead of a stale wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public final void inject() {
    // The casts below throw ClassCastException unless this object is both a RewardHistoryFragment
    // and a GeneratedComponentManagerHolder.
    if (!injected) {
      // Set before injecting, so a later call from the other onAttach overload finds it true and
      // does nothing.
      injected = true;
      ((RewardHistoryFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRewardHistoryFragment((RewardHistoryFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  // Wraps the inflater's context so that views inflated by this fragment can be injected
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
