/*
 * Lets Hilt inject RewardsFragment. Each onAttach overload first makes sure a context wrapper tied
 * to this fragment exists and then requests member injection, which runs at most once per
 * instance. getContext hands out that shared wrapper, so lookups made through the fragment's
 * context can reach its component.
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

public abstract class Hilt_RewardsFragment extends AMainFragment {
  public ContextWrapper componentContextWrapper;

  /**
   * Captured once, when the wrapper is built; when true, getContext hands out the wrapper even
   * once the fragment has no host context.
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
    // Fails with IllegalStateException when the wrapper was made for a different activity than the
    // one now attaching, as with a retained fragment.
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
    // Returns null as an ordinary detached fragment would, unless the fix flag was disabled when
    // the wrapper was created.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public final void inject() {
    // Both casts require the concrete instance to be a RewardsFragment and a
    // GeneratedComponentManagerHolder, or a ClassCastException follows.
    if (!injected) {
      // Flipped before the call, so the second onAttach overload skips injection for the same
      // instance.
      injected = true;
      ((RewardsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectRewardsFragment((RewardsFragment) UnsafeCasts.<Object>unsafeCast(this));
    }
  }

  // Wraps the inflater's context so that views inflated by this fragment can be injected
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
