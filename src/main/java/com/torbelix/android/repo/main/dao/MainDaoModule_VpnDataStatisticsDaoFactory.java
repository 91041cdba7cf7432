/*
 * Supplies VpnDataStatisticsDao to dependency injection. get pulls a MainDatabaseAccessor from its
 * provider and forwards it to MainDaoModule's vpnDataStatisticsDao method; the returned DAO must
 * be non-null.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.privacystatistics.vpn.VpnDataStatisticsDao;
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
public final class MainDaoModule_VpnDataStatisticsDaoFactory implements Factory<VpnDataStatisticsDao> {
  // Holds the accessor source; the MainDbAccessor qualifier in the metadata applies to it.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_VpnDataStatisticsDaoFactory(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public VpnDataStatisticsDao get() {
    // The provider and module run again on every call, so sharing one DAO relies on scoping
    // outside this class.
    return vpnDataStatisticsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_VpnDataStatisticsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_VpnDataStatisticsDaoFactory(dbAccessorProvider);
  }

  public static VpnDataStatisticsDao vpnDataStatisticsDao(MainDatabaseAccessor dbAccessor) {
    // A null DAO from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.vpnDataStatisticsDao(dbAccessor));
  }
}
