/*
 * Creates WhitelistVM instances from four dependencies: the repository implementation, the
 * ad-block manager, the analytics manager and a Flow of Long values qualified as the active zone
 * id flow. The scope annotation is empty, so no scope is recorded, and get() builds a new view
 * model on every call.
 */
package com.torbelix.android.adblock;

import com.torbelix.android.analytics.AnalyticsManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

@QualifierMetadata("com.torbelix.android.repo.main.ActiveZoneIdFlow")
@ScopeMetadata
@DaggerGenerated
public final class WhitelistVM_Factory implements Factory<WhitelistVM> {
  public final Provider<AdBlockRepositoryImpl> repositoryProvider;

  public final Provider<AdBlockManager> managerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Bound under the ActiveZoneIdFlow qualifier listed in the class annotation, not as a plain
   * Flow<Long>.
   */
  public final Provider<Flow<Long>> flowProvider;

  public WhitelistVM_Factory(Provider<AdBlockRepositoryImpl> repositoryProvider,
      Provider<AdBlockManager> managerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Flow<Long>> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public WhitelistVM get() {
    // Providers are resolved in constructor order each time, so each view model gets whatever its
    // providers hand out at that moment.
    return newInstance(repositoryProvider.get(), managerProvider.get(), analyticsManagerProvider.get(), flowProvider.get());
  }

  public static WhitelistVM_Factory create(Provider<AdBlockRepositoryImpl> repositoryProvider,
      Provider<AdBlockManager> managerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<Flow<Long>> flowProvider) {
    return new WhitelistVM_Factory(repositoryProvider, managerProvider, analyticsManagerProvider, flowProvider);
  }

  public static WhitelistVM newInstance(AdBlockRepositoryImpl repository, AdBlockManager manager,
      AnalyticsManager analyticsManager, Flow<Long> flow) {
    return new WhitelistVM(repository, manager, analyticsManager, flow);
  }
}
