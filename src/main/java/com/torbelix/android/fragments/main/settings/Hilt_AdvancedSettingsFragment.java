/*
 * Base class that hooks Hilt injection into AdvancedSettingsFragment's attach lifecycle. Each
 * onAttach overload ensures a context wrapper tied to this fragment, then injects once through
 * AdvancedSettingsFragment_GeneratedInjector, which it obtains from the fragment's component. The
 * cached wrapper is what getContext returns, and onGetLayoutInflater rewraps the inflater the same
 * way. As a result, dependency lookups from this fragment's context go through its component.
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

public abstract class Hilt_AdvancedSettingsFragment extends AMainFragment {
  /**
   * Null until the first attach; after that it is never reset, and the same wrapper is reused.
   */
  public ContextWrapper contextWrapper;

  /**
   * Flips to true on the first inject(). Later calls from the other onAttach overload do nothing.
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
    // Non-null only if this instance was attached before. If so, its activity must match the new
    // one, or the state check throws with the message below.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(wrappedActivity == null ||
                    FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    // Builds the wrapper and reads the context-fix flag only once, both from the base fragment's
    // current context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the base fragment has no context, unless the fix is turned off. In that
    // case the cached wrapper is still returned.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Marked first so re-entry during injection finds the flag already set.
      injected = true;
      ((AdvancedSettingsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAdvancedSettingsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone keeps the original inflater's settings but resolves through a wrapper bound to
    // this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
