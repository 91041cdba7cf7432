/*
 * Hands out the AdBlockStatisticsDao obtained from the main database. get() fetches a
 * MainDatabaseAccessor from its provider and passes it to
 * MainDaoModule.INSTANCE.adBlockStatisticsDao, throwing NullPointerException if that returns null.
 * The accessor is resolved lazily, on each get(), not when the factory is built.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.privacystatistics.adblock.AdBlockStatisticsDao;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainDaoModule_AdBlockStatisticsDaoFactory implements Factory<AdBlockStatisticsDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_AdBlockStatisticsDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public AdBlockStatisticsDao get() {
    return adBlockStatisticsDao(mainDatabaseAccessorProvider.get());
  }

  // Both get() and callers that already hold an accessor use this method, so both receive the same
  // null check.
  public static AdBlockStatisticsDao adBlockStatisticsDao(MainDatabaseAccessor dbAccessor) {
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.adBlockStatisticsDao(dbAccessor));
  }

  public static MainDaoModule_AdBlockStatisticsDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_AdBlockStatisticsDaoFactory(mainDatabaseAccessorProvider);
  }
}
