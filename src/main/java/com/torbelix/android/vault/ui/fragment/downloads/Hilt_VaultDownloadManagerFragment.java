/*
 * Base class for the download manager fragment that wires Hilt field injection into its attach
 * step. On attach it builds a component-aware context wrapper once, then casts itself to a
 * component holder, takes its component as this fragment's injector and runs the injection once.
 * getContext and the layout inflater both hand out a wrapped context, so lookups and inflated
 * views resolve through the fragment's component. The wrapper and the injected flag are the state
 * shared by these methods.
 */
package com.torbelix.android.vault.ui.fragment.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import com.torbelix.android.vault.ui.fragment.FileOpenerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_VaultDownloadManagerFragment extends FileOpenerFragment {
   public ContextWrapper contextWrapper;
   public boolean contextFixDisabled;
   public boolean injected = false;

   /**
    * Creates the wrapper only while it is null, so later attaches keep the first one; the fix flag
    * is read from the same base context at that moment.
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
      // A repeat attach passes only if no wrapper exists yet or the existing wrapper's activity is
      // this same activity; otherwise checkState throws.
      if (!(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity)) {
         sameActivity = false;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public Context getContext() {
      // With no host context this returns null, unless the fix flag is disabled, in which case it
      // still builds and returns the wrapper.
      if (super.getContext() == null && !this.contextFixDisabled) {
         return null;
      } else {
         this.initContextWrapper();
         return this.contextWrapper;
      }
   }

   @Override
   public final void inject() {
      // Both onAttach overloads call inject, so the flag is set first to keep injection to a
      // single run.
      if (!this.injected) {
         this.injected = true;
         ((VaultDownloadManagerFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectVaultDownloadManagerFragment((VaultDownloadManagerFragment)UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater around a wrapper makes views inflated by this fragment see its
      // component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
