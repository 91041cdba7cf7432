/*
 * Gives the fragment component a way to fill AvInfectedFilesFragment's injected members. The
 * interface lives in FragmentComponent, so bindings from that component and its parents are
 * visible to it.
 */
package com.torbelix.android.fragments.main.av;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point the fragment component implements; Hilt_AvInfectedFilesFragment injects through it. */
@OriginatingElement(
    topLevelClass = AvInfectedFilesFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AvInfectedFilesFragment_GeneratedInjector {
  /**
   * The component writes the fragment's fields in place; nothing is returned.
   */
  void injectAvInfectedFilesFragment(AvInfectedFilesFragment avInfectedFilesFragment);
}
