/*
 * Creates VaultMainFragment.LocalSavedStateVM instances from a SavedStateHandle provider,
 * resolving a handle on each get(). The scope metadata is empty, so the binding is unscoped and
 * the factory keeps no instance.
 */
package com.torbelix.android.vault.ui.fragment;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VaultMainFragment_LocalSavedStateVM_Factory implements Factory<VaultMainFragment.LocalSavedStateVM> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public VaultMainFragment_LocalSavedStateVM_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VaultMainFragment.LocalSavedStateVM get() {
    // The handle is taken from the provider at call time, so each view model gets whatever handle
    // the enclosing view model component supplies.
    return newInstance(savedStateHandleProvider.get());
  }

  public static VaultMainFragment_LocalSavedStateVM_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VaultMainFragment_LocalSavedStateVM_Factory(savedStateHandleProvider);
  }

  public static VaultMainFragment.LocalSavedStateVM newInstance(
      SavedStateHandle savedStateHandle) {
    return new VaultMainFragment.LocalSavedStateVM(savedStateHandle);
  }
}
