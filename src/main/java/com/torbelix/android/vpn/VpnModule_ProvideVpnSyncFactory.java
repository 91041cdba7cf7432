/*
 * Dagger factory that supplies VpnSync by collecting an application Context, the VPN center
 * repository, a FastestManager, a RepoTransaction and an IO dispatcher, then calling
 * VpnModule.provideVpnSync with them. create() stores the five providers; get() resolves all of
 * them on each call and forwards to the static method, which null-checks the module's result.
 * Because a FastestManager is among its inputs, each request for VpnSync also asks whatever
 * binding supplies FastestManager for a value.
 */
package com.torbelix.android.vpn;

import android.content.Context;

import com.torbelix.android.repo.main.RepoTransaction;
import com.torbelix.android.vpn.vpncenter.VpnCenterRepository;
import com.torbelix.android.vpn.vpncenter.VpnSync;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
  "dagger.hilt.android.qualifiers.ApplicationContext",
  "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
public final class VpnModule_ProvideVpnSyncFactory implements Factory<VpnSync> {
  // Supplies the Context bound under the ApplicationContext qualifier listed above.
  public final Provider<Context> contextProvider;

  public final Provider<VpnCenterRepository> vpnCenterRepositoryProvider;

  public final Provider<FastestManager> fastestManagerProvider;

  public final Provider<RepoTransaction> repoTransactionProvider;

  // Supplies the dispatcher bound under the IoDispatcher qualifier.
  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public VpnModule_ProvideVpnSyncFactory(Provider<Context> contextProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<RepoTransaction> repoTransactionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.vpnCenterRepositoryProvider = vpnCenterRepositoryProvider;
    this.fastestManagerProvider = fastestManagerProvider;
    this.repoTransactionProvider = repoTransactionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public VpnSync get() {
    // Context is resolved first and the dispatcher last; an exception from any provider aborts the
    // call before later providers run.
    return provideVpnSync(contextProvider.get(), vpnCenterRepositoryProvider.get(), fastestManagerProvider.get(), repoTransactionProvider.get(), ioDispatcherProvider.get());
  }

  public static VpnModule_ProvideVpnSyncFactory create(Provider<Context> contextProvider,
      Provider<VpnCenterRepository> vpnCenterRepositoryProvider,
      Provider<FastestManager> fastestManagerProvider,
      Provider<RepoTransaction> repoTransactionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new VpnModule_ProvideVpnSyncFactory(contextProvider, vpnCenterRepositoryProvider, fastestManagerProvider, repoTransactionProvider, ioDispatcherProvider);
  }

  public static VpnSync provideVpnSync(Context context, VpnCenterRepository vpnCenterRepository,
      FastestManager fastestManager, RepoTransaction repoTransaction,
      CoroutineDispatcher ioDispatcher) {
    // checkNotNullFromProvides raises NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(VpnModule.INSTANCE.provideVpnSync(context, vpnCenterRepository, fastestManager, repoTransaction, ioDispatcher));
  }
}
