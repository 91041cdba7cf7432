/*
 * Supplies SecurityScanDao to dependency injection by taking a MainDatabaseAccessor from its
 * provider and passing it to MainDaoModule's securityScanDao method.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.securityscanner.data.SecurityScanDao;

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
public final class MainDaoModule_SecurityScanDaoFactory implements Factory<SecurityScanDao> {
  // Not asked for a value until get, so constructing the factory requests no accessor.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_SecurityScanDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public SecurityScanDao get() {
    // Nothing is cached; every call goes back through the provider and the module.
    return securityScanDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_SecurityScanDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    return new MainDaoModule_SecurityScanDaoFactory(dbAccessorProvider);
  }

  public static SecurityScanDao securityScanDao(MainDatabaseAccessor dbAccessor) {
    // Usable directly with an accessor in hand; a null module result becomes a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.securityScanDao(dbAccessor));
  }
}
