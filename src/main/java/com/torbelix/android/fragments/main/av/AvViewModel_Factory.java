/*
 * Creates AvViewModel objects. It holds providers for the saved-state handle, the scan repository
 * and the vault file manager. Each get() draws one value from each provider and passes them to
 * newInstance, which runs the AvViewModel constructor. Nothing is cached, so each call gives a new
 * ViewModel.
 */
package com.torbelix.android.fragments.main.av;

import androidx.lifecycle.SavedStateHandle;

import com.torbelix.android.data.repository.AvScanRepository;
import com.torbelix.android.vault.filemanager.VaultFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AvViewModel_Factory implements Factory<AvViewModel> {
  /**
   * These providers are read only inside get(), in constructor order. Replacing one changes what
   * every later ViewModel receives.
   */
  public final Provider<SavedStateHandle> handleProvider;

  public final Provider<AvScanRepository> repositoryProvider;

  public final Provider<VaultFileManager> managerProvider;

  public AvViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<AvScanRepository> repositoryProvider, Provider<VaultFileManager> managerProvider) {
    this.handleProvider = handleProvider;
    this.repositoryProvider = repositoryProvider;
    this.managerProvider = managerProvider;
  }

  @Override
  public AvViewModel get() {
    return newInstance(handleProvider.get(), repositoryProvider.get(), managerProvider.get());
  }

  public static AvViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<AvScanRepository> repositoryProvider, Provider<VaultFileManager> managerProvider) {
    return new AvViewModel_Factory(handleProvider, repositoryProvider, managerProvider);
  }

  /**
   * Takes plain values in the order handle, repository, vault file manager, so callers holding
   * them can build the ViewModel without providers.
   */
  public static AvViewModel newInstance(SavedStateHandle handle, AvScanRepository repository,
      VaultFileManager vaultFileManager) {
    return new AvViewModel(handle, repository, vaultFileManager);
  }
}
