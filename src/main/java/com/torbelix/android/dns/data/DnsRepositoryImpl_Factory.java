/*
 * Creates DnsRepositoryImpl objects through their constructor, taking the dao and dispatcher from
 * providers at each get() call.
 */
package com.torbelix.android.dns.data;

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
    "cast",
    "deprecation"
})
public final class DnsRepositoryImpl_Factory implements Factory<DnsRepositoryImpl> {
  public final Provider<DnsDao> daoProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public DnsRepositoryImpl_Factory(Provider<DnsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.daoProvider = daoProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  // Produces a new DnsRepositoryImpl on every call, reading the dao provider first and then the
  // dispatcher provider.
  @Override
  public DnsRepositoryImpl get() {
    return newInstance(daoProvider.get(), dispatcherProvider.get());
  }

  // A static entry point that only stores the two providers; nothing is resolved until get() runs.
  public static DnsRepositoryImpl_Factory create(Provider<DnsDao> daoProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new DnsRepositoryImpl_Factory(daoProvider, dispatcherProvider);
  }

  // Unlike the module-based factories, no null check wraps the result, since a constructor call
  // cannot return null.
  public static DnsRepositoryImpl newInstance(DnsDao dao, CoroutineDispatcher dispatcher) {
    return new DnsRepositoryImpl(dao, dispatcher);
  }
}
