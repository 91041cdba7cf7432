package com.torbelix.android.vpn;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Public face of the module-internal {@link BrowserVpnEntryPoint}, for the singleton component. */
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_BrowserVpnEntryPoint extends BrowserVpnEntryPoint {
}
