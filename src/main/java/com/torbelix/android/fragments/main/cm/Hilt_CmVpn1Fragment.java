/*
 * Adds Hilt injection for CmVpn1Fragment on top of CmPageFragment. Its wrapper, fix flag and
 * injected flag use names ending in 2 and stay apart from any state the parent holds. Each
 * onAttach first lets the parent attach, then builds this level's wrapper over the parent's
 * getContext result and runs the CmVpn1Fragment injector once. getContext and onGetLayoutInflater
 * return wrappers bound to this fragment.
 */
package com.torbelix.android.fragments.main.cm;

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

public abstract class Hilt_CmVpn1Fragment extends CmPageFragment {
  public ContextWrapper contextWrapper2;

  public boolean contextFixDisabled2;

  public boolean injected2 = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper2();
    // If the parent's onAttach already called inject(), that call was dispatched to the override
    // below, so injected2 makes this call a no-op.
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper2;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper2();
    inject();
  }

  @Override
  public Context getContext() {
    // super.getContext() here is the parent class's answer, so a null there with the fix on yields
    // null here too.
    if (super.getContext() == null && !contextFixDisabled2) {
      return null;
    }
    ensureContextWrapper2();
    return contextWrapper2;
  }

  @Override
  public final void inject() {
    if (!injected2) {
      injected2 = true;
      ((CmVpn1Fragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectCmVpn1Fragment(UnsafeCasts.<CmVpn1Fragment>unsafeCast(this));
    }
  }

  public final void ensureContextWrapper2() {
    if (contextWrapper2 == null) {
      contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
