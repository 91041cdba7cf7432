/*
 * Fragment-component entry point whose single method fills CmPageFragment's injected fields in
 * place.
 */
package com.torbelix.android.fragments.main.cm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CmPageFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CmPageFragment_GeneratedInjector {
  void injectCmPageFragment(CmPageFragment cmPageFragment);
}
