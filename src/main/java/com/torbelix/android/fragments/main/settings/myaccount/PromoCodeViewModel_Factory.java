/*
 * Builds PromoCodeViewModel instances from a SavedStateHandle provider and holds no other state.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PromoCodeViewModel_Factory implements Factory<PromoCodeViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public PromoCodeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PromoCodeViewModel get() {
    // Nothing is cached: each call fetches a handle and creates a new view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PromoCodeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PromoCodeViewModel_Factory(savedStateHandleProvider);
  }

  // Lets callers that already hold a handle construct the view model without going through a
  // provider.
  public static PromoCodeViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PromoCodeViewModel(savedStateHandle);
  }
}
