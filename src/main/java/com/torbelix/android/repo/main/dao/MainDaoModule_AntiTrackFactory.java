/*
 * Supplies the AntiTrackDao by passing the MainDatabaseAccessor from its provider into
 * MainDaoModule.INSTANCE.antiTrack. The static antiTrack method carries the null check, so get()
 * and direct callers get identical behaviour.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.antitrack.data.dao.AntiTrackDao;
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
public final class MainDaoModule_AntiTrackFactory implements Factory<AntiTrackDao> {
  // This field is read only inside get(). Holding the provider rather than the accessor defers
  // resolving the accessor until a DAO is requested.
  public final Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider;

  public MainDaoModule_AntiTrackFactory(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    this.mainDatabaseAccessorProvider = mainDatabaseAccessorProvider;
  }

  @Override
  public AntiTrackDao get() {
    return antiTrack(mainDatabaseAccessorProvider.get());
  }

  public static AntiTrackDao antiTrack(MainDatabaseAccessor dbAccessor) {
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.antiTrack(dbAccessor));
  }

  // create and the constructor are interchangeable, since create only wraps the constructor call.
  public static MainDaoModule_AntiTrackFactory create(
      Provider<MainDatabaseAccessor> mainDatabaseAccessorProvider) {
    return new MainDaoModule_AntiTrackFactory(mainDatabaseAccessorProvider);
  }
}
