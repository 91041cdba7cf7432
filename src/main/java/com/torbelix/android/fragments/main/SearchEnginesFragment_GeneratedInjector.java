/*
 * Entry point that Hilt's fragment component implements so that SearchEnginesFragment can be
 * injected through it.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SearchEnginesFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SearchEnginesFragment_GeneratedInjector {
  /**
   * Fills zoneRepository, whose engine list onViewCreated collects.
   */
  void injectSearchEnginesFragment(SearchEnginesFragment searchEnginesFragment);
}
