/*
 * Base class that connects AppWidgetsFragment to Hilt when the fragment attaches. Both onAttach
 * overloads create, if needed, a context wrapper bound to this fragment. They then inject it once
 * through AppWidgetsFragment_GeneratedInjector, which comes from the fragment's component.
 * getContext and onGetLayoutInflater both expose that wrapped context, so code and views using it
 * see the fragment's component rather than the bare activity context.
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

public abstract class Hilt_AppWidgetsFragment extends AMainFragment {
  /**
   * Lazily created and then kept for the fragment's lifetime. onAttach(Activity) uses it to detect
   * attachment to a second activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Makes repeated attach callbacks harmless: only the first call to inject() reaches the
   * injector.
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
    // Null on a first attach, which passes the check. Otherwise the wrapped activity must be the
    // one now attaching.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(wrappedActivity == null ||
                    FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    // Runs its body only once; the flag read below is taken from the same base context the wrapper
    // was built on.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Mirrors a plain fragment, which has no context once detached. With the fix disabled, the
    // cached wrapper is returned instead.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set ahead of the injector call so the injection is not repeated.
      injected = true;
      ((AppWidgetsFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAppWidgetsFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater the base fragment supplies, so views inflated here pick up this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
