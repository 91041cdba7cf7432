/*
 * Provides VpnCenterDao for dependency injection; get obtains a MainDatabaseAccessor from the
 * stored provider and lets MainDaoModule's vpnCenterDao method build the DAO from it.
 */
package com.torbelix.android.repo.main.dao;

import com.torbelix.android.repo.main.MainDatabaseAccessor;
import com.torbelix.android.vpn.vpncenter.VpnCenterDao;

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
public final class MainDaoModule_VpnCenterDaoFactory implements Factory<VpnCenterDao> {
  // Queried only in get, so construction and create never touch the accessor.
  public final Provider<MainDatabaseAccessor> dbAccessorProvider;

  public MainDaoModule_VpnCenterDaoFactory(Provider<MainDatabaseAccessor> dbAccessorProvider) {
    this.dbAccessorProvider = dbAccessorProvider;
  }

  @Override
  public VpnCenterDao get() {
    // Nothing is cached here; each call goes back to the module.
    return vpnCenterDao(dbAccessorProvider.get());
  }

  public static MainDaoModule_VpnCenterDaoFactory create(
      Provider<MainDatabaseAccessor> dbAccessorProvider) {
    // Same as calling the constructor with this provider.
    return new MainDaoModule_VpnCenterDaoFactory(dbAccessorProvider);
  }

  public static VpnCenterDao vpnCenterDao(MainDatabaseAccessor dbAccessor) {
    // Fails with NullPointerException instead of returning a null from the module.
    return Preconditions.checkNotNullFromProvides(MainDaoModule.INSTANCE.vpnCenterDao(dbAccessor));
  }
}
