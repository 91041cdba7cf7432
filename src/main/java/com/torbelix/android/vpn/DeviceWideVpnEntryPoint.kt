package com.torbelix.android.vpn

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the [DeviceWideVpnManager] singleton; the component sees it through HiltWrapper_DeviceWideVpnEntryPoint. */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface DeviceWideVpnEntryPoint {
    fun deviceWideVpnManager(): DeviceWideVpnManager
}
