/*
 * Builds ZoneViewModel instances from the zone repository, a MetaFsManager and the client model.
 * get resolves the three providers stored at construction and passes the values to newInstance,
 * which calls the view model constructor. No saved-state handle is involved.
 */
package com.torbelix.android.fragments.main;

import com.torbelix.android.client.model.ClientVM;
import com.torbelix.android.metafs.data.MetaFsManager;
import com.torbelix.android.repo.main.repository.ZoneRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ZoneViewModel_Factory implements Factory<ZoneViewModel> {
  public final Provider<ZoneRepository> zoneRepositoryProvider;

  public final Provider<MetaFsManager> metaFsManagerProvider;

  public final Provider<ClientVM> clientVmProvider;

  public ZoneViewModel_Factory(Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider, Provider<ClientVM> clientVmProvider) {
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    this.metaFsManagerProvider = metaFsManagerProvider;
    this.clientVmProvider = clientVmProvider;
  }

  @Override
  public ZoneViewModel get() {
    // Providers are asked once per call, in the order zone repository, MetaFsManager, client
    // model, and each call returns a new view model.
    return newInstance(zoneRepositoryProvider.get(), metaFsManagerProvider.get(), clientVmProvider.get());
  }

  public static ZoneViewModel_Factory create(Provider<ZoneRepository> zoneRepositoryProvider,
      Provider<MetaFsManager> metaFsManagerProvider, Provider<ClientVM> clientVmProvider) {
    return new ZoneViewModel_Factory(zoneRepositoryProvider, metaFsManagerProvider, clientVmProvider);
  }

  // Callers can use this without providers when the three values are already resolved; it passes
  // them through unchecked.
  public static ZoneViewModel newInstance(ZoneRepository zoneRepository,
      MetaFsManager metaFsManager, ClientVM clientVM) {
    return new ZoneViewModel(zoneRepository, metaFsManager, clientVM);
  }
}
