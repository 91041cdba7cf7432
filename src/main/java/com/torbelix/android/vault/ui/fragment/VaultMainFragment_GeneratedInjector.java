/*
 * Entry point installed in the fragment component, through which Hilt_VaultMainFragment.inject()
 * passes a VaultMainFragment to have its fields filled.
 */
package com.torbelix.android.vault.ui.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VaultMainFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VaultMainFragment_GeneratedInjector {
  void injectVaultMainFragment(VaultMainFragment fragment);
}
