/*
 * Lets the onboarding fragment take part in Hilt injection by giving it a component-aware context
 * and injecting its members when it attaches. Both onAttach overloads follow the same order: call
 * super, build the wrapper once with ensureContextWrapper, then inject once. After that,
 * getContext and onGetLayoutInflater hand out wrapped contexts, so anything that resolves through
 * them sees the fragment's component. The state shared between these calls lives in the
 * componentContext, contextFixDisabled and injected fields.
 */
package com.torbelix.android.fragments.main.onboarding;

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

public abstract class Hilt_OnboardingFragment extends AMainFragment {

  /**
   * Built lazily from the host context and kept after detach; the retained-fragment check in
   * onAttach(Activity) compares a later host against it.
   */
  public @Nullable ContextWrapper componentContext;
  /**
   * Read from the host context at the same moment componentContext is built; when true, getContext
   * keeps returning the old wrapper after detach.
   */
  public boolean contextFixDisabled;
  /**
   * Set before the injector runs, so the second onAttach overload or a later attach skips
   * injection; if injection throws, it is not retried.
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
    // On the first attach componentContext is still null and the check passes; on a later attach
    // the wrapper must unwrap to this same activity, otherwise checkState fails with the message
    // below.
    super.onAttach(activity);

    // A retained fragment must not be re-attached to a different activity.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  /**
   * Runs only while componentContext is null, so repeat calls cost nothing; it reads
   * super.getContext(), so it must follow super.onAttach, which sets the host.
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
    // After attach this is a no-op, so every call returns the same wrapper instance.
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final void inject() {
    // Casts this to the component holder, fetches its component and passes the concrete fragment
    // to the fragment-specific injector; both casts are unchecked, so this object must be an
    // OnboardingFragment.
    if (!injected) {
      injected = true;
      ((OnboardingFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
              .injectOnboardingFragment(UnsafeCasts.<OnboardingFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a fresh wrapper around the inflater's context, so views inflated through
    // the returned clone see the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
