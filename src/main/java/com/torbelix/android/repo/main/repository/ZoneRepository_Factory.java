/*
 * Builds ZoneRepository by calling its constructor with a ZoneDao and a CoroutineDispatcher drawn
 * from two providers. It is the constructor-based counterpart of
 * MainRepositoryModule_ProvideZoneRepositoryFactory: same inputs, but no module method and no null
 * check, since a constructor cannot return null.
 */
package com.torbelix.android.repo.main.repository;

import com.torbelix.android.repo.main.dao.ZoneDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.IoDispatcher")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ZoneRepository_Factory implements Factory<ZoneRepository> {
  public final Provider<ZoneDao> zoneDaoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ZoneRepository_Factory(Provider<ZoneDao> zoneDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.zoneDaoProvider = zoneDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ZoneRepository get() {
    // Both providers are read on every call, and every call returns a new ZoneRepository.
    return newInstance(zoneDaoProvider.get(), dispatcherProvider.get());
  }

  public static ZoneRepository_Factory create(Provider<ZoneDao> zoneDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new ZoneRepository_Factory(zoneDaoProvider, dispatcherProvider);
  }

  // Static entry point for callers that already hold the dependencies and want to skip the
  // providers.
  public static ZoneRepository newInstance(ZoneDao zoneDao, CoroutineDispatcher dispatcher) {
    return new ZoneRepository(zoneDao, dispatcher);
  }
}
