/*
 * Hilt entry point that lets code outside injected classes fetch the VpnFeatureManager binding
 * from the singleton component.
 */
package com.torbelix.android.vpn

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VpnFeatureEntryPoint {
    fun vpnFeatureManager(): VpnFeatureManager
}

/**
 * Convenient method to access [VpnFeatureManager].
 */
fun retrieveVpnFeatureManager(
    @ApplicationContext appContext: Context = App.instance
): VpnFeatureManager {
    // Because the parameter defaults to App.instance, callers without a Context can still use
    // this, and the lookup goes through the application's Hilt component.
    val hiltEntryPoint = EntryPointAccessors.fromApplication(
        appContext, VpnFeatureEntryPoint::class.java
    )
    return hiltEntryPoint.vpnFeatureManager()
}
