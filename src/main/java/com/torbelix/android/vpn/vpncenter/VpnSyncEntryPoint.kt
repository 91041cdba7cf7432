/*
 * Gives code outside Hilt injection access to the FastestManager and VpnSync bound in the
 * singleton component. Each helper resolves the entry point from the application context,
 * defaulting to App.instance so callers can omit it.
 */
package com.torbelix.android.vpn.vpncenter

import android.content.Context

import com.torbelix.android.utils.App
import com.torbelix.android.vpn.FastestManager

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface VpnSyncEntryPoint {
	fun fastestManager(): FastestManager
	fun vpnSync(): VpnSync
}

/**
 * Each call looks up the entry point again through EntryPointAccessors.
 */
fun retrieveFastestManager(@ApplicationContext appContext: Context = App.instance): FastestManager =
	EntryPointAccessors.fromApplication(appContext, VpnSyncEntryPoint::class.java).fastestManager()

fun retrieveVpnSync(@ApplicationContext appContext: Context = App.instance): VpnSync =
	EntryPointAccessors.fromApplication(appContext, VpnSyncEntryPoint::class.java).vpnSync()
