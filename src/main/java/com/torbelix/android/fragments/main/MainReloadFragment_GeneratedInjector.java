/*
 * Declares the entry point, installed in FragmentComponent, through which a MainReloadFragment
 * gets its dependencies. Its single method takes the fragment instance and fills its injected
 * fields.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MainReloadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MainReloadFragment_GeneratedInjector {
  void injectMainReloadFragment(MainReloadFragment mainReloadFragment);
}
