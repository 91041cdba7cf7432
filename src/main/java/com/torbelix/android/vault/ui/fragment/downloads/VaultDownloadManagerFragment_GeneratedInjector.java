/*
 * Entry point installed in the fragment component; the download manager base class casts its
 * component to this type and calls the single method to fill the fragment's injected members.
 */
package com.torbelix.android.vault.ui.fragment.downloads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(
   topLevelClass = VaultDownloadManagerFragment.class
)
public interface VaultDownloadManagerFragment_GeneratedInjector {
   void injectVaultDownloadManagerFragment(VaultDownloadManagerFragment fragment);
}
