/*
 * Builds an AuthViewModel from a SavedStateHandle. get() takes a handle from the provider and
 * passes it to newInstance, which calls the constructor. create only wraps a provider in a new
 * factory.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth;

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
public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthViewModel get() {
    // Nothing is cached, so each get() call constructs a separate AuthViewModel.
    return newInstance(savedStateHandleProvider.get());
  }

  public static AuthViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthViewModel_Factory(savedStateHandleProvider);
  }

  public static AuthViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new AuthViewModel(savedStateHandle);
  }
}
