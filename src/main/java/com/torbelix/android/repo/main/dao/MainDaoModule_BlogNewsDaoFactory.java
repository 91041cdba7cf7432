/*
 * Provides the BlogNewsDao backed by the main database. get() fetches a MainDatabaseAccessor from
 * the stored provider each time and delegates to the static blogNewsDao. That method calls
 * MainDaoModule.INSTANCE.blogNewsDao and throws NullPointerException on a null return.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.widgets.blognews.BlogNewsDao;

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
public final class MainDaoModule_BlogNewsDaoFactory implements Factory<BlogNewsDao> {
  // This is the only state in the factory. It is assigned once in the constructor and never
  // changed.
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_BlogNewsDaoFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public BlogNewsDao get() {
    return blogNewsDao(mainDatabaseAccessorProvider.get());
  }

  public static BlogNewsDao blogNewsDao(MainDatabaseAccessor dbAccess) {
    // The accessor is passed through unchanged, so which DAO comes back is decided entirely by the
    // module method.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.blogNewsDao(dbAccess));
  }

  public static MainDaoModule_BlogNewsDaoFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_BlogNewsDaoFactory(mainDatabaseAccessorProvider);
  }
}
