/*
 * Gives the password manager fragment Hilt injection by wrapping its context in a component-aware
 * context and injecting its members during attach. Both onAttach overloads run the same steps:
 * super first, then a one-time wrapper build in ensureContextWrapper, then a one-time injection.
 * getContext and onGetLayoutInflater expose the wrapped context afterwards, so resources and
 * inflated views go through the fragment's component. The componentContext, contextFixDisabled and
 * injected fields hold the state these calls share.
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

public abstract class Hilt_PasswordManagerFragment extends AMainFragment {

  /**
   * Built lazily from the host context and retained after detach; the check in onAttach(Activity)
   * compares any new host activity against it.
   */
  public @Nullable ContextWrapper componentContext;
  /**
   * Captured with the wrapper from the same host context; when true, getContext keeps handing out
   * the stale wrapper after detach instead of null.
   */
  public boolean contextFixDisabled;
  /**
   * Marked before the injector is called, so repeated attaches and the second onAttach overload
   * skip injection, and an injection that throws is not repeated.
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
    // The check passes on the first attach because componentContext is null; on a later attach the
    // wrapper must resolve to this activity, otherwise checkState fails with the message below.
    super.onAttach(activity);

    // A retained fragment must not be re-attached to a different activity.
    Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContextWrapper();
    inject();
  }

  /**
   * Does work only while componentContext is null; because it reads super.getContext(), it must
   * come after super.onAttach has attached the host.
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
    // After attach this builds nothing, so callers always get the same wrapper instance.
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  public final void inject() {
    // Fetches the component through an unchecked cast to the component holder and passes the
    // concrete fragment to its injector; the cast to PasswordManagerFragment requires this object
    // to be that class.
    if (!injected) {
      injected = true;
      ((PasswordManagerFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent())
              .injectPasswordManagerFragment(UnsafeCasts.<PasswordManagerFragment>unsafeCast(this));
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call wraps the inflater's context anew, so views inflated through the cloned inflater
    // see the fragment component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
