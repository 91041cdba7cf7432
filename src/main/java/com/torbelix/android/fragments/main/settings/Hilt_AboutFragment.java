/*
 * Base class that ties Hilt injection into AboutFragment's attach lifecycle. Either onAttach
 * overload first makes sure a context wrapper bound to this fragment exists. It then injects once
 * through AboutFragment_GeneratedInjector, which it obtains from the fragment's component.
 * getContext and onGetLayoutInflater hand out that wrapped context, so lookups and inflated views
 * resolve through the fragment's component.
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

public abstract class Hilt_AboutFragment extends AMainFragment {
  /**
   * Built lazily on the first attach and reused after that. The re-attach check in
   * onAttach(Activity) compares against this value.
   */
  public ContextWrapper contextWrapper;

  /**
   * Keeps injection to at most once per instance, even though both onAttach overloads call
   * inject().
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
    // On a repeat attach, the existing wrapper must belong to the same activity. Attaching to a
    // different activity fails the state check with the message below.
    ContextWrapper wrappedActivity = contextWrapper;
    Preconditions.checkState(wrappedActivity == null ||
                    FragmentComponentManager.findActivity(wrappedActivity) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null, as a plain fragment would, instead
    // of the wrapper it cached earlier.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested call cannot inject a second time.
      injected = true;
      ((AboutFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAboutFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into a wrapped context lets views inflated for this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
