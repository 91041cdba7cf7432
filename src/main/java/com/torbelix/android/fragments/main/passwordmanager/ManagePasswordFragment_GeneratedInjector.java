/*
 * Fragment-component entry point through which Hilt fills ManagePasswordFragment's @Inject fields,
 * using that component's and its parents' bindings.
 */
package com.torbelix.android.fragments.main.passwordmanager;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ManagePasswordFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ManagePasswordFragment_GeneratedInjector {
  void injectManagePasswordFragment(ManagePasswordFragment fragment);
}
