/*
 * Builds FileManagerRepository instances for Dagger. It keeps one Provider for each constructor
 * dependency. On each get() it pulls a value from every provider and passes them to the
 * FileManagerRepository constructor in a fixed order. The singleton scope metadata is for whatever
 * wraps this factory: get() itself makes a new repository on each call. The qualifier metadata
 * records the two qualifiers used by these dependencies: the application-context qualifier and
 * IoDispatcher.
 */
package com.torbelix.android.vault.domain.repository;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.vault.filemanager.LocalFileManager;
import com.torbelix.android.vault.filemanager.VaultFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"dagger.hilt.android.qualifiers.ApplicationContext", "com.torbelix.android.repo.IoDispatcher"})
@DaggerGenerated
public final class FileManagerRepository_Factory implements Factory<FileManagerRepository> {
  // Supplies the Context argument; of the six dependencies only this one has a type that the
  // application-context qualifier in the metadata can apply to.
  public final Provider<Context> contextProvider;

  public final Provider<VaultFileManager> vaultFileManagerProvider;

  public final Provider<LocalFileManager> localFileManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AvScanRepository> avScanRepositoryProvider;

  // Dispatcher passed to the repository; the IoDispatcher qualifier listed in the metadata
  // separates the requested binding from other CoroutineDispatcher bindings.
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public FileManagerRepository_Factory(Provider<Context> contextProvider,
      Provider<VaultFileManager> vaultFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.vaultFileManagerProvider = vaultFileManagerProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FileManagerRepository get() {
    // Calls get() on each provider once, left to right, in the constructor's parameter order. A
    // scoped upstream provider may return a shared instance, while an unscoped one builds a new
    // one each time.
    return newInstance(contextProvider.get(), vaultFileManagerProvider.get(), localFileManagerProvider.get(), analyticsManagerProvider.get(), avScanRepositoryProvider.get(), dispatcherProvider.get());
  }

  // Static entry point for the wiring code; it only stores the providers and resolves nothing
  // until get() runs.
  public static FileManagerRepository_Factory create(Provider<Context> contextProvider,
      Provider<VaultFileManager> vaultFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new FileManagerRepository_Factory(contextProvider, vaultFileManagerProvider, localFileManagerProvider, analyticsManagerProvider, avScanRepositoryProvider, dispatcherProvider);
  }

  // Calls the constructor directly without providers, for callers that already hold all six
  // dependency instances.
  public static FileManagerRepository newInstance(Context context,
      VaultFileManager vaultFileManager, LocalFileManager localFileManager,
      AnalyticsManager analyticsManager, AvScanRepository avScanRepository,
      CoroutineDispatcher dispatcher) {
    return new FileManagerRepository(context, vaultFileManager, localFileManager, analyticsManager, avScanRepository, dispatcher);
  }
}
