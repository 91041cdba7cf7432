/*
 * Supplies DnsDao instances for dependency injection: get pulls a MainDatabaseAccessor from the
 * stored provider and passes it to MainDaoModule's dnsDao method.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.dns.data.DnsDao;
import com.torbelix.android.repo.main.MainDatabaseAccessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.torbelix.android.repo.main.dao.MainDaoModule.MainDbAccessor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainDaoModule_DnsDaoFactory implements Factory<DnsDao> {
  // Not resolved until get runs, so building this factory creates no accessor.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_DnsDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public DnsDao get() {
    // Nothing is cached here; every call reaches the module again, so any reuse comes from scoping
    // applied outside this class.
    return dnsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_DnsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_DnsDaoFactory(dbAccessorProvider);
  }

  public static DnsDao dnsDao(MainDatabaseAccessor dbAccessor) {
    // A null from the module ends in NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.dnsDao(dbAccessor));
  }
}
