/*
 * Base class that wires Hilt injection into DeviceWideFragment as it attaches. Either onAttach
 * overload first ensures a context wrapper bound to this fragment, then injects once via
 * DeviceWideFragment_GeneratedInjector, which it gets from the fragment's component. The same
 * wrapper backs getContext, and onGetLayoutInflater builds a matching wrapper around the inflater,
 * so views and lookups route through this fragment's component.
 */
package com.torbelix.android.fragments.main.settings;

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

public abstract class Hilt_DeviceWideFragment extends AMainFragment {
  /**
   * Created on the first attach, never cleared, and compared against the activity on any later
   * attach.
   */
  public ContextWrapper contextWrapper;

  /**
   * Once set, later onAttach calls skip the injector, so fields are filled only once per instance.
   */
  public boolean injected = false;

  public boolean getContextFixDisabled;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach must come from the same activity the wrapper holds. A different one fails
    // the check.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(wrappedActivity == null ||
                    FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    // Guarded so that the wrapper and the fix flag are set together, once, from the base
    // fragment's context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Yields null while detached if the fix is active. Otherwise it falls through and returns the
    // cached wrapper.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Flag goes up before injecting, so a re-entrant call returns without injecting again.
      injected = true;
      ((DeviceWideFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDeviceWideFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment-bound wrapper, so anything it inflates resolves
    // through this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
