package com.torbelix.android.vpn

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the [BrowserVpnManager] singleton; the component sees it through HiltWrapper_BrowserVpnEntryPoint. */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface BrowserVpnEntryPoint {
    fun browserVpnManager(): BrowserVpnManager
}
