/*
 * Entry point installed in the fragment component, whose single method lets Hilt fill
 * TabZoneSwitcherFragment's @Inject members from fragment-level and parent bindings.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TabZoneSwitcherFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TabZoneSwitcherFragment_GeneratedInjector {
  void injectTabZoneSwitcherFragment(TabZoneSwitcherFragment tabZoneSwitcherFragment);
}
