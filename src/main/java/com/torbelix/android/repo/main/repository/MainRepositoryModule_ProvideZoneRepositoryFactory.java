/*
 * Supplies ZoneRepository via MainRepositoryModule.provideZoneRepository, feeding it a ZoneDao and
 * a CoroutineDispatcher taken from two providers. get() reads both providers on every call, and
 * the static provideZoneRepository lets callers that already hold the dependencies skip the
 * providers but not the null check.
 */
package com.torbelix.android.repo.main.repository;

import com.torbelix.android.repo.main.dao.ZoneDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class MainRepositoryModule_ProvideZoneRepositoryFactory implements Factory<ZoneRepository> {
  // Holding the provider, not a ZoneDao, defers creating the dao until a repository is actually
  // requested.
  public final Provider<ZoneDao> zoneDaoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public MainRepositoryModule_ProvideZoneRepositoryFactory(Provider<ZoneDao> zoneDaoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.zoneDaoProvider = zoneDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ZoneRepository get() {
    // The dao is resolved before the dispatcher, following argument order.
    return provideZoneRepository(zoneDaoProvider.get(), dispatcherProvider.get());
  }

  public static MainRepositoryModule_ProvideZoneRepositoryFactory create(
      Provider<ZoneDao> zoneDaoProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MainRepositoryModule_ProvideZoneRepositoryFactory(zoneDaoProvider, dispatcherProvider);
  }

  public static ZoneRepository provideZoneRepository(ZoneDao zoneDao, CoroutineDispatcher dispatcher) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(MainRepositoryModule.INSTANCE.provideZoneRepository(zoneDao, dispatcher));
  }
}
