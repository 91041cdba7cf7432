/*
 * Declares how the fragment component injects the members of a ReferAFriendFragment, for use when
 * that fragment attaches.
 */
package com.torbelix.android.fragments.main.settings.myaccount;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ReferAFriendFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReferAFriendFragment_GeneratedInjector {
  void injectReferAFriendFragment(ReferAFriendFragment referAFriendFragment);
}
