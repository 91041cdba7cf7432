/*
 * Declares the entry point, installed in FragmentComponent, through which AdvancedSettingsFragment
 * receives its injected members.
 */
package com.torbelix.android.fragments.main.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AdvancedSettingsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AdvancedSettingsFragment_GeneratedInjector {
  /**
   * The component installed in FragmentComponent implements this; it takes the fragment whose
   * members it fills in.
   */
  void injectAdvancedSettingsFragment(AdvancedSettingsFragment advancedSettingsFragment);
}
