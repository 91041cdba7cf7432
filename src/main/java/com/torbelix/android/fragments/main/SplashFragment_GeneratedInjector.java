/*
 * Entry point that Hilt's fragment component implements so that SplashFragment can be injected
 * through it.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SplashFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
