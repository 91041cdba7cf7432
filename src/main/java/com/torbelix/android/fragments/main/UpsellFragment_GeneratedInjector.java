/*
 * Gives the fragment component a members-injection method for UpsellFragment, which Hilt calls to
 * fill the fragment's @Inject fields.
 */
package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UpsellFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UpsellFragment_GeneratedInjector {
  void injectUpsellFragment(UpsellFragment upsellFragment);
}
