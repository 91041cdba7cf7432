/*
 * Base class for the download settings fragment that runs Hilt injection when the fragment
 * attaches. The first attach wraps the host context in a component-aware wrapper and records the
 * context fix flag, then the fragment casts itself to a component holder and calls the settings
 * injector on itself exactly once. getContext returns that wrapper and the layout inflater is
 * cloned around one, so dependencies and inflated views resolve through the fragment's component.
 */
package com.torbelix.android.vault.ui.fragment.downloads;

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

public abstract class Hilt_VaultDownloadSettingsFragment extends AMainFragment {
   public ContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   public boolean injected = false;

   /**
    * Builds the wrapper only on first use; both fields are set together and never reset here.
    */
   public final void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = true;
      // Re-attaching to a different activity fails checkState when a wrapper already exists; a
      // first attach has no wrapper and always passes.
      if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public Context getContext() {
      // Returns null when the host context is gone and the fix flag is enabled; with the flag
      // disabled the wrapper is returned regardless.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void inject() {
      // The injected flag guards against the second injection that would follow from the two
      // onAttach paths.
      if (!this.injected) {
         this.injected = true;
         ((VaultDownloadSettingsFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVaultDownloadSettingsFragment((VaultDownloadSettingsFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // The clone carries a component-aware context so views inflated here can reach this
      // fragment's bindings.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
