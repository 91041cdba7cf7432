/*
 * Adds Hilt field injection to MainFragment over AMainFragment. Both onAttach overloads build a
 * ContextWrapper once with ensureContextWrapper, then call inject, which runs the MainFragment
 * injector from the component a single time. getContext and onGetLayoutInflater hand out the
 * wrapped context.
 */
package com.torbelix.android.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainFragment extends AMainFragment {
  public ContextWrapper contextWrapper;

  /**
   * Read once with the wrapper. When true, getContext keeps returning the wrapper after
   * super.getContext becomes null.
   */
  public boolean fixDisabled;

  /**
   * Guards inject, so a second onAttach does not inject the fields again.
   */
  public boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a repeat attach to a different activity, because the cached wrapper is tied to the
    // first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  /**
   * Creates the wrapper and reads the flag only on the first call. Both then stay fixed for the
   * life of the instance.
   */
  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach this returns null, unless the fix is disabled, instead of the stale wrapper.
    if (super.getContext() == null && !fixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the injector runs, so repeat or nested calls skip injection.
      injected = true;
      ((MainFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectMainFragment(UnsafeCasts.<MainFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so inflated views see this fragment's scope.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
