/*
 * Supplies ZoneDao instances by asking the MainDatabaseAccessor provider for an accessor and
 * passing it to MainDaoModule.INSTANCE.zoneDao. The instance get() path and the static zoneDao
 * path share the same null check, so callers that skip get() still fail fast on a null result.
 */
package com.torbelix.android.repo.main.dao;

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
    "KotlinInternalInJava",
    "cast"
})
public final class MainDaoModule_ZoneDaoFactory implements Factory<ZoneDao> {
  // Read only when get() runs, so the database accessor is resolved on demand and not when this
  // factory is built.
  public final Provider<MainDatabaseAccessor> accessorProvider;

  public MainDaoModule_ZoneDaoFactory(Provider<MainDatabaseAccessor> accessorProvider) {
    this.accessorProvider = accessorProvider;
  }

  @Override
  public ZoneDao get() {
    return zoneDao(accessorProvider.get());
  }

  public static MainDaoModule_ZoneDaoFactory create(
      Provider<MainDatabaseAccessor> accessorProvider) {
    return new MainDaoModule_ZoneDaoFactory(accessorProvider);
  }

  public static ZoneDao zoneDao(MainDatabaseAccessor accessor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
    // ZoneDao handed out here is never null.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.zoneDao(accessor));
  }
}
