package com.torbelix.android.mimic;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/** Entry point the service component implements; Hilt_MimicVpnService injects through it. */
@OriginatingElement(
    topLevelClass = MimicVpnService.class
)
@InstallIn(ServiceComponent.class)
@GeneratedEntryPoint
public interface MimicVpnService_GeneratedInjector {
  void injectMimicVpnService(MimicVpnService mimicVpnService);
}
