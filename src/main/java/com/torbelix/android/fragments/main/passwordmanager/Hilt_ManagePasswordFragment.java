/*
 * Lets the manage-password fragment take part in Hilt injection by wrapping its context in a
 * component-aware context and injecting its members on attach. Each onAttach overload calls super,
 * builds the wrapper once through ensureContextWrapper, and then injects once. getContext and
 * onGetLayoutInflater then return wrapped contexts, so lookups made through them reach the
 * fragment's component. The componentContext, contextFixDisabled and injected fields carry this
 * state between calls and across reattachment.
 */
package com.torbelix.android.fragments.main.passwordmanager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.fragments.main.AMainFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ManagePasswordFragment extends AMainFragment {

  /**
   * Created on first need from the host context and left in place after detach; onAttach(Activity)
   * uses it to detect reattachment to a different activity.
   */
  public @Nullable ContextWrapper componentContext;
  /**
   * Taken from the same host context when the wrapper is built; when true, getContext returns the
   * old wrapper even after the fragment has detached.
   */
  public boolean contextFixDisabled;
  /**
   * Flipped before the injector runs, so the other onAttach overload or a later attach does not
   * inject twice, and a failed injection is not attempted again.
   */
  public boolean injected = false;

  /**
   * Wraps the context for Hilt and injects the fragment's dependencies.
   */
  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(@NonNull Activity activity) {
    // A first attach passes because componentContext is null; a later attach passes only if the
    // wrapper unwraps to the same activity, and otherwise checkState fails with the message below.
    super.onAttach(activity);

    // A retained fragment must not be re-attached to a different activity.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  /**
   * Builds the wrapper only while componentContext is null; it depends on super.getContext(), so
   * it must run after super.onAttach has set the host.
   */
  public final void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Returns null once detached, unless the getContext fix is disabled.
  @Nullable
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    // Once attached, this does nothing, and every call hands back the same wrapper object.
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final void inject() {
    // Obtains the component through an unchecked cast to the component holder and hands the
    // concrete fragment to its injector method; the second cast requires this object to be a
    // ManagePasswordFragment.
    if (!injected) {
      injected = true;
      ((ManagePasswordFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
              .injectManagePasswordFragment(UnsafeCasts.<ManagePasswordFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A new wrapper is built around the inflater's context on each call, so views inflated through
    // the returned clone resolve against the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
