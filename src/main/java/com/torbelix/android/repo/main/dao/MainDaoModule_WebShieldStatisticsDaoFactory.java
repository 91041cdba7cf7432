/*
 * Produces WebShieldStatisticsDao for injection by resolving the main database accessor and
 * passing it to MainDaoModule's webShieldStatisticsDao method. The factory holds only the
 * provider, and create wraps it in a new instance.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.privacystatistics.webshield.WebShieldStatisticsDao;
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
public final class MainDaoModule_WebShieldStatisticsDaoFactory implements Factory<WebShieldStatisticsDao> {
  // Not resolved at construction; the accessor is fetched inside get.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_WebShieldStatisticsDaoFactory(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public WebShieldStatisticsDao get() {
    // No instance is kept between calls; each one reaches the module anew.
    return webShieldStatisticsDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_WebShieldStatisticsDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_WebShieldStatisticsDaoFactory(dbAccessorProvider);
  }

  public static WebShieldStatisticsDao webShieldStatisticsDao(MainDatabaseAccessor dbAccessor) {
    // Static, so it can be called with an accessor directly; null from the module becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.webShieldStatisticsDao(dbAccessor));
  }
}
