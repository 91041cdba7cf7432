/*
 * Builds a MainContentViewModel from a SavedStateHandle for Hilt's view-model creation. Each get()
 * reads a handle from the provider and constructs a new model.
 */
package com.torbelix.android.foreground;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * This is an unscoped binding, so nothing is cached here. The handle provider is queried and a new
 * view model is created on every get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainContentViewModel_Factory implements Factory<MainContentViewModel> {
  public final Provider<SavedStateHandle> handleProvider;

  public MainContentViewModel_Factory(Provider<SavedStateHandle> handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public MainContentViewModel get() {
    return newInstance(handleProvider.get());
  }

  public static MainContentViewModel_Factory create(Provider<SavedStateHandle> handleProvider) {
    return new MainContentViewModel_Factory(handleProvider);
  }

  public static MainContentViewModel newInstance(SavedStateHandle handle) {
    return new MainContentViewModel(handle);
  }
}
