/*
 * Supplies the FileManagerRepository by fetching six dependencies from providers and passing them
 * in parameter order to FileManagerModule.INSTANCE.provideFileManagerRepository. The inputs
 * include a VaultFileManager and a LocalFileManager, which are the same types the two sibling
 * FileManagerModule factories produce. The rest are a Context, an AnalyticsManager, an
 * AvScanRepository and an I/O coroutine dispatcher. No scope is recorded, so each get() invokes
 * the module method again.
 */
package com.torbelix.android.vault.domain.module;

import android.content.Context;

import com.torbelix.android.analytics.AnalyticsManager;
import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.vault.domain.repository.FileManagerRepository;
import com.torbelix.android.vault.filemanager.LocalFileManager;
import com.torbelix.android.vault.filemanager.VaultFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ApplicationContext",
    "com.torbelix.android.repo.IoDispatcher"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FileManagerModule_ProvideFileManagerRepositoryFactory implements Factory<FileManagerRepository> {
  public final Provider<Context> contextProvider;

  public final Provider<VaultFileManager> vaultFileManagerProvider;

  public final Provider<LocalFileManager> localFileManagerProvider;

  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public final Provider<AvScanRepository> avScanRepositoryProvider;

  // This is qualified with IoDispatcher, as listed in @QualifierMetadata, so it must be bound to
  // that qualified dispatcher. An unqualified CoroutineDispatcher binding would not satisfy it.
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FileManagerModule_ProvideFileManagerRepositoryFactory(Provider<Context> contextProvider,
      Provider<VaultFileManager> vaultFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.vaultFileManagerProvider = vaultFileManagerProvider;
    this.localFileManagerProvider = localFileManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.avScanRepositoryProvider = avScanRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FileManagerRepository get() {
    // All six providers are read on every call, from Context through to the dispatcher. A provider
    // that is itself unscoped therefore contributes a fresh object to each repository built.
    return provideFileManagerRepository(contextProvider.get(), vaultFileManagerProvider.get(), localFileManagerProvider.get(), analyticsManagerProvider.get(), avScanRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FileManagerModule_ProvideFileManagerRepositoryFactory create(
      Provider<Context> contextProvider, Provider<VaultFileManager> vaultFileManagerProvider,
      Provider<LocalFileManager> localFileManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<AvScanRepository> avScanRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FileManagerModule_ProvideFileManagerRepositoryFactory(contextProvider, vaultFileManagerProvider, localFileManagerProvider, analyticsManagerProvider, avScanRepositoryProvider, coroutineDispatcherProvider);
  }

  public static FileManagerRepository provideFileManagerRepository(Context context,
      VaultFileManager vaultFileManager, LocalFileManager localFileManager,
      AnalyticsManager analyticsManager, AvScanRepository avScanRepository,
      CoroutineDispatcher ioDispatcher) {
    // The module result passes through checkNotNullFromProvides, which throws NullPointerException
    // on a null return. The ioDispatcher parameter carries the value taken from
    // coroutineDispatcherProvider.
    return Preconditions.checkNotNullFromProvides(FileManagerModule.INSTANCE.provideFileManagerRepository(context, vaultFileManager, localFileManager, analyticsManager, avScanRepository, ioDispatcher));
  }
}
