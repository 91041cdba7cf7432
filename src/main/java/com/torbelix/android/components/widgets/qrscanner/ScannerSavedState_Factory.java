/*
 * Creates ScannerSavedState for Dagger. get() takes a SavedStateHandle from the provider and
 * passes it to newInstance, which calls the ScannerSavedState constructor; newInstance can also be
 * used directly with a handle in hand.
 */
package com.torbelix.android.components.widgets.qrscanner;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ScannerSavedState_Factory implements Factory<ScannerSavedState> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public ScannerSavedState_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * There is no caching: each call fetches a handle and builds a new ScannerSavedState.
   */
  @Override
  public ScannerSavedState get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static ScannerSavedState_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ScannerSavedState_Factory(savedStateHandleProvider);
  }

  public static ScannerSavedState newInstance(SavedStateHandle savedStateHandle) {
    return new ScannerSavedState(savedStateHandle);
  }
}
