/*
 * Supplies RealIpStatisticsDao for dependency injection. get resolves a MainDatabaseAccessor from
 * its provider and forwards it to MainDaoModule's realIpStatisticsDao method, returning the result
 * once it is confirmed non-null.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.privacystatistics.realip.RealIpStatisticsDao;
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
public final class MainDaoModule_RealIpStatisticsDaoFactory implements Factory<RealIpStatisticsDao> {
  // The accessor is requested lazily, so constructing the factory does not create it.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_RealIpStatisticsDaoFactory(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public RealIpStatisticsDao get() {
    // Each call delegates again; reuse of one DAO across calls depends on scoping outside this
    // class.
    return realIpStatisticsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_RealIpStatisticsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_RealIpStatisticsDaoFactory(dbAccessorProvider);
  }

  public static RealIpStatisticsDao realIpStatisticsDao(MainDatabaseAccessor dbAccessor) {
    // Static entry that skips the provider when the caller already holds an accessor; null from
    // the module causes NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.realIpStatisticsDao(dbAccessor));
  }
}
