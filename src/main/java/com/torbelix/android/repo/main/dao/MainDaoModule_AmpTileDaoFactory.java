/*
 * Provides an AmpTileDao taken from the main database accessor. Each get() call resolves the
 * accessor anew and asks MainDaoModule.INSTANCE for the DAO. Whether repeated calls share one DAO
 * depends on what that module method returns.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.amp.tiles.data.dao.AmpTileDao;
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
public final class MainDaoModule_AmpTileDaoFactory implements Factory<AmpTileDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_AmpTileDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public AmpTileDao get() {
    // Nothing is stored between calls, and the Singleton scope in the annotations is not applied
    // here.
    return ampTileDao(mainDatabaseAccessorProvider.get());
  }

  public static AmpTileDao ampTileDao(MainDatabaseAccessor dbAccessor) {
    // checkNotNullFromProvides turns a null DAO into an immediate NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.ampTileDao(dbAccessor));
  }

  public static MainDaoModule_AmpTileDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_AmpTileDaoFactory(mainDatabaseAccessorProvider);
  }
}
