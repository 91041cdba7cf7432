/*
 * Base class that gives BookmarksFragment Hilt injection. Attaching through either onAttach
 * overload first ensures one context wrapper exists and then injects the fragment. The injected
 * flag makes the second of two attach callbacks a no-op. getContext() returns that wrapper, and
 * onGetLayoutInflater() wraps the inflater, so both the fragment and its views see the fragment's
 * component.
 */
package com.torbelix.android.fragments.main.bookmark;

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

public abstract class Hilt_BookmarksFragment extends AMainFragment {
  /**
   * Created once, in ensureContextWrapper. The onAttach(Activity) check compares its activity
   * against a new host.
   */
  public ContextWrapper contextWrapper;

  public boolean contextFixDisabled;

  /**
   * Set ahead of the injector call, so injection runs at most once per fragment instance even if
   * it throws.
   */
  public boolean injected = false;

  @Override
  @CallSuper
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
    // If a wrapper already exists for another activity, this throws instead of reusing a wrapper
    // bound to the old host.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void inject() {
    if (!injected) {
      // The casts expect this object to be a GeneratedComponentManagerHolder whose component
      // implements BookmarksFragment_GeneratedInjector. Any other type fails here.
      injected = true;
      ((BookmarksFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectBookmarksFragment(UnsafeCasts.<BookmarksFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when detached unless the fix flag is disabled. In that case the earlier wrapper
    // is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is made for every inflater request. The clone then inflates views that can
    // reach this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
