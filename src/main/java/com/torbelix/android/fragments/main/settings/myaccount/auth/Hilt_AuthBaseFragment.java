/*
 * Base for AuthBaseFragment that runs field injection when the fragment attaches and hands out a
 * context tied to the fragment's component. Both onAttach overloads build the wrapped context once
 * and then call inject, and the injected flag limits injection to the first call. componentContext
 * and contextFixDisabled are set together by initContextWrapper. They are read by getContext and
 * by the re-attach check.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth;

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

public abstract class Hilt_AuthBaseFragment extends AMainFragment {
  /**
   * Becomes true on the first inject and is never reset, so later attaches do not inject again.
   */
  public boolean injected = false;

  @Override
  public final void inject() {
    if (!this.injected) {
      // The flag is set before the component call, so a nested inject during injection returns at
      // once.
      this.injected = true;
      ((AuthBaseFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectAuthBaseFragment((AuthBaseFragment) UnsafeCasts.<AuthBaseFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // After componentContext exists, a later attach must be to the activity it was built from. For
    // example, attaching to activity A and then to activity B leaves z false, and checkState
    // throws.
    ContextWrapper contextWrapper = this.componentContext;
    boolean z = true;
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
      z = false;
    }
    Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned over a wrapper tied to this fragment, so views inflated for it get
    // that wrapper as their context rather than the plain base context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final void initContextWrapper() {
    // The wrapper and flag are built only on the first call and kept afterward, even across a
    // detach.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix active (the flag's default false), a fragment whose base context is null
    // reports null instead of the old wrapper. With the fix disabled, the stored wrapper is
    // returned.
    if (super.getContext() == null && !this.contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return this.componentContext;
  }

  public ContextWrapper componentContext;
  public boolean contextFixDisabled;
}
