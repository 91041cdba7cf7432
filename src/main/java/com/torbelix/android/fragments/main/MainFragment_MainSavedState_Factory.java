/*
 * Builds MainFragment.MainSavedState, a nested class bound as a ViewModel, from a
 * SavedStateHandle, a GlobalPropsRepository and a ZoneRepository. The three providers stay
 * unresolved until get. get reads them in that order and hands the values to newInstance, which
 * calls the nested class constructor with the same order. Each get yields a new object.
 */
package com.torbelix.android.fragments.main;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.repo.main.repository.ZoneRepository;
import com.torbelix.android.repo.props.repository.GlobalPropsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainFragment_MainSavedState_Factory implements Factory<MainFragment.MainSavedState> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;

  public final Provider<GlobalPropsRepository> globalPropsRepositoryProvider;

  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public MainFragment_MainSavedState_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.globalPropsRepositoryProvider = globalPropsRepositoryProvider;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
  }

  @Override
  public MainFragment.MainSavedState get() {
    // Provider order matches the constructor signature. All three types differ, so the compiler
    // rejects any swapped argument.
    return newInstance(savedStateHandleProvider.get(), globalPropsRepositoryProvider.get(), zoneRepositoryProvider.get());
  }

  public static MainFragment_MainSavedState_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GlobalPropsRepository> globalPropsRepositoryProvider,
      Provider<ZoneRepository> zoneRepositoryProvider) {
    return new MainFragment_MainSavedState_Factory(savedStateHandleProvider, globalPropsRepositoryProvider, zoneRepositoryProvider);
  }

  /**
   * Static wrapper over the nested constructor that takes resolved values and needs no providers.
   * get goes through it.
   */
  public static MainFragment.MainSavedState newInstance(SavedStateHandle savedStateHandle,
      GlobalPropsRepository globalPropsRepository, ZoneRepository zoneRepository) {
    return new MainFragment.MainSavedState(savedStateHandle, globalPropsRepository, zoneRepository);
  }
}
