/*
 * Entry point through which the fragment component injects a RewardHistoryFragment, called from
 * that fragment's inject method.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RewardHistoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RewardHistoryFragment_GeneratedInjector {
  void injectRewardHistoryFragment(RewardHistoryFragment rewardHistoryFragment);
}
