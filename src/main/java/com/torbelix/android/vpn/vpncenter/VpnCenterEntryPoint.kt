/*
 * Lets code outside Hilt injection reach the singleton VpnCenterRepository through an entry point
 * on the application component.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context

import com.torbelix.android.utils.App

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VpnCenterEntryPoint {
    fun vpnCenterRepository(): VpnCenterRepository
}

/**
 * Defaults to App.instance. Any context works, since fromApplication resolves the component
 * through the application context.
 */
fun retrieveVpnCenterRepository (
    @ApplicationContext appContext: Context = App.instance) : VpnCenterRepository =
    EntryPointAccessors.fromApplication(appContext, VpnCenterEntryPoint::class.java).vpnCenterRepository()
