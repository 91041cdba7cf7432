/*
 * Entry point through which the fragment component injects a RewardsFragment, called by
 * Hilt_RewardsFragment during attach.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RewardsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RewardsFragment_GeneratedInjector {
  void injectRewardsFragment(RewardsFragment rewardsFragment);
}
