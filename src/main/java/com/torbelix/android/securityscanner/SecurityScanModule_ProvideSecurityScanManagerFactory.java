/*
 * Builds SecurityScanManager objects for Dagger from a scan repository, the available scans and a
 * remote request manager. The three providers are stored at construction. Each get call pulls one
 * value from each provider and passes them, in that order, to SecurityScanModule.INSTANCE, which
 * rejects a null result.
 */
package com.torbelix.android.securityscanner;

import com.torbelix.android.request.RemoteRequestManager;
import com.torbelix.android.securityscanner.data.SecurityScanRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SecurityScanModule_ProvideSecurityScanManagerFactory implements Factory<SecurityScanManager> {
  public final Provider<SecurityScanRepository> scanRepositoryProvider;

  public final Provider<AvailableScans> availableScansProvider;

  public final Provider<RemoteRequestManager> remoteRequestManagerProvider;

  public SecurityScanModule_ProvideSecurityScanManagerFactory(
      Provider<SecurityScanRepository> scanRepositoryProvider,
      Provider<AvailableScans> availableScansProvider,
      Provider<RemoteRequestManager> remoteRequestManagerProvider) {
    this.scanRepositoryProvider = scanRepositoryProvider;
    this.availableScansProvider = availableScansProvider;
    this.remoteRequestManagerProvider = remoteRequestManagerProvider;
  }

  @Override
  public SecurityScanManager get() {
    // No instance is cached here, so every call fetches fresh values from the providers and asks
    // the module again.
    return provideSecurityScanManager(scanRepositoryProvider.get(), availableScansProvider.get(), remoteRequestManagerProvider.get());
  }

  public static SecurityScanModule_ProvideSecurityScanManagerFactory create(
      Provider<SecurityScanRepository> scanRepositoryProvider,
      Provider<AvailableScans> availableScansProvider,
      Provider<RemoteRequestManager> remoteRequestManagerProvider) {
    // Unlike the available-scans factory, this allocates a new factory on every call.
    return new SecurityScanModule_ProvideSecurityScanManagerFactory(scanRepositoryProvider, availableScansProvider, remoteRequestManagerProvider);
  }

  public static SecurityScanManager provideSecurityScanManager(
      SecurityScanRepository scanRepository, AvailableScans availableScans,
      RemoteRequestManager requestManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from here.
    return Preconditions.checkNotNullFromProvides(SecurityScanModule.INSTANCE.provideSecurityScanManager(scanRepository, availableScans, requestManager));
  }
}
