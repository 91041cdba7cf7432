/*
 * Declares the entry point that the Hilt fragment component implements, so a DeviceWideFragment
 * can be passed to it to receive its injected members.
 */
package com.torbelix.android.fragments.main.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DeviceWideFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeviceWideFragment_GeneratedInjector {
  void injectDeviceWideFragment(DeviceWideFragment deviceWideFragment);
}
