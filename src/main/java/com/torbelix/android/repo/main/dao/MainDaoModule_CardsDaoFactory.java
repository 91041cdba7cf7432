/*
 * Supplies CardsDao, imported from the speeddial.main.data.dao package, using the main database
 * accessor. get() pulls the accessor from its provider on every call and defers to
 * MainDaoModule.INSTANCE.cardsDao. It does so through the static cardsDao, which adds the null
 * check.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.speeddial.main.data.dao.CardsDao;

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
public final class MainDaoModule_CardsDaoFactory implements Factory<CardsDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_CardsDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public CardsDao get() {
    // An exception from the accessor provider stops the call before the module is asked for a DAO.
    return cardsDao(mainDatabaseAccessorProvider.get());
  }

  public static CardsDao cardsDao(MainDatabaseAccessor dbAccessor) {
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.cardsDao(dbAccessor));
  }

  public static MainDaoModule_CardsDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    // create returns a new factory each time and keeps no record of earlier factories.
    return new MainDaoModule_CardsDaoFactory(mainDatabaseAccessorProvider);
  }
}
