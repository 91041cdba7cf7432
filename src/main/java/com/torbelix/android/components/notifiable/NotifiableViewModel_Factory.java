/*
 * Creates NotifiableViewModel for Dagger from a single SavedStateHandle provider. get() fetches
 * the handle and passes it to newInstance, which calls the constructor; newInstance can also be
 * called directly when a handle is already at hand.
 */
package com.torbelix.android.components.notifiable;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotifiableViewModel_Factory implements Factory<NotifiableViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public NotifiableViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Each call fetches a handle from the provider and builds a new view model around it. No
   * instance is kept between calls.
   */
  @Override
  public NotifiableViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static NotifiableViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NotifiableViewModel_Factory(savedStateHandleProvider);
  }

  public static NotifiableViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new NotifiableViewModel(savedStateHandle);
  }
}
