/*
 * Entry point that Hilt's fragment component implements so that PrivacyStatisticsFragment can be
 * injected through it.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PrivacyStatisticsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PrivacyStatisticsFragment_GeneratedInjector {
  void injectPrivacyStatisticsFragment(PrivacyStatisticsFragment privacyStatisticsFragment);
}
