/*
 * Injection hook on FragmentComponent for CmVpn1Fragment; Hilt passes the fragment in and its
 * @Inject fields are set.
 */
package com.torbelix.android.fragments.main.cm;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = CmVpn1Fragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface CmVpn1Fragment_GeneratedInjector {
  void injectCmVpn1Fragment(CmVpn1Fragment cmVpn1Fragment);
}
