package com.torbelix.android.fragments.main;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point the fragment component implements. Hilt_SecurityScanFragment casts its component to
 * this type to inject the fragment.
 */
@OriginatingElement(
    topLevelClass = SecurityScanFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SecurityScanFragment_GeneratedInjector {
  void injectSecurityScanFragment(SecurityScanFragment securityScanFragment);
}
