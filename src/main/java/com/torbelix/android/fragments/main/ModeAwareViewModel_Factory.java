/*
 * Creates ModeAwareViewModel objects from a SavedStateHandle provider and a Flow<Long> provider.
 * The flow is bound under the ActiveZoneIdFlow qualifier named in the class metadata. get resolves
 * both providers and passes them to newInstance, which calls the constructor, so each call
 * produces a new view model.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@ScopeMetadata
@QualifierMetadata("com.torbelix.android.repo.main.ActiveZoneIdFlow")
@DaggerGenerated
public final class ModeAwareViewModel_Factory implements Factory<ModeAwareViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Resolving this provider returns only the Flow object. No Long value is read here, so get never
   * waits for an emission.
   */
  public final Provider<Flow<Long>> activeZoneIdFlowProvider;

  public ModeAwareViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Flow<Long>> activeZoneIdFlowProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.activeZoneIdFlowProvider = activeZoneIdFlowProvider;
  }

  @Override
  public ModeAwareViewModel get() {
    // The handle is resolved before the flow. If either provider throws, no instance is built.
    return newInstance(savedStateHandleProvider.get(), activeZoneIdFlowProvider.get());
  }

  public static ModeAwareViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Flow<Long>> activeZoneIdFlowProvider) {
    return new ModeAwareViewModel_Factory(savedStateHandleProvider, activeZoneIdFlowProvider);
  }

  public static ModeAwareViewModel newInstance(SavedStateHandle savedStateHandle,
      Flow<Long> activeZoneIdFlow) {
    return new ModeAwareViewModel(savedStateHandle, activeZoneIdFlow);
  }
}
