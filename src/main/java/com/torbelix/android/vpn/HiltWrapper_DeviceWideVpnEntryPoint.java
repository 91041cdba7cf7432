package com.torbelix.android.vpn;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Public face of the module-internal {@link DeviceWideVpnEntryPoint}, for the singleton component. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_DeviceWideVpnEntryPoint extends DeviceWideVpnEntryPoint {
}
