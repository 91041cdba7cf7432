/*
 * Supplies InfectedFileDao from the main database. get() obtains a MainDatabaseAccessor from its
 * provider and passes it to MainDaoModule.INSTANCE.avInfectedFilesDao, then applies a null check
 * to the result. No DAO is cached in this class, so each get() repeats the module call.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.data.dao.InfectedFileDao;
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
public final class MainDaoModule_AvInfectedFilesDaoFactory implements Factory<InfectedFileDao> {
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_AvInfectedFilesDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public InfectedFileDao get() {
    // If the accessor provider throws, the module method is never reached and the exception
    // propagates to the injecting code.
    return avInfectedFilesDao(mainDatabaseAccessorProvider.get());
  }

  public static InfectedFileDao avInfectedFilesDao(MainDatabaseAccessor db) {
    // A null DAO from the module is reported as NullPointerException and never passed on.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.avInfectedFilesDao(db));
  }

  public static MainDaoModule_AvInfectedFilesDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_AvInfectedFilesDaoFactory(mainDatabaseAccessorProvider);
  }
}
