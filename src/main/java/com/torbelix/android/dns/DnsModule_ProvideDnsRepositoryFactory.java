/*
 * Supplies a DnsRepository: get() fetches a DnsDao and a coroutine dispatcher from their providers
 * and hands both to the module's provider method.
 */
package com.torbelix.android.dns;

import com.torbelix.android.dns.data.DnsDao;
import com.torbelix.android.dns.data.DnsRepository;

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
    "cast",
    "deprecation"
})
public final class DnsModule_ProvideDnsRepositoryFactory implements Factory<DnsRepository> {
  public final Provider<DnsDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DnsModule_ProvideDnsRepositoryFactory(Provider<DnsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Asks both providers afresh on each call and stores no result, so this class alone does not
  // make the repository a single shared instance.
  @Override
  public DnsRepository get() {
    return provideDnsRepository(daoProvider.get(), dispatcherProvider.get());
  }

  public static DnsModule_ProvideDnsRepositoryFactory create(Provider<DnsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DnsModule_ProvideDnsRepositoryFactory(daoProvider, dispatcherProvider);
  }

  // Callable without a factory instance when the dao and dispatcher are already at hand; a null
  // returned by the module becomes an exception here instead of being injected.
  public static DnsRepository provideDnsRepository(DnsDao dao, CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(DnsModule.INSTANCE.provideDnsRepository(dao, dispatcher));
  }
}
