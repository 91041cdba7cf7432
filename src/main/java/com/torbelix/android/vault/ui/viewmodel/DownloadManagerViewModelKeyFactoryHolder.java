package com.torbelix.android.vault.ui.viewmodel;

/** Holds the one instance of the stateless {@link DownloadManagerViewModel_HiltModules_KeyModule_ProvideFactory}. */
final class DownloadManagerViewModelKeyFactoryHolder {
  static final DownloadManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadManagerViewModel_HiltModules_KeyModule_ProvideFactory();

  private DownloadManagerViewModelKeyFactoryHolder() {
  }
}
