/*
 * On/off switch for the device-wide VPN, with a synchronous read, a suspending setter and a flow
 * of boolean values.
 */
package com.torbelix.android.vpn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface DeviceWideState {

    val isOn: Boolean

    suspend fun setOn(on: Boolean)

    val flow: Flow<Boolean>

    companion object {

        // Inert state that is always off, ignores setOn, and whose flow completes without emitting
        // anything.
        val EMPTY: DeviceWideState = object : DeviceWideState {

            override val isOn: Boolean = false

            override suspend fun setOn(on: Boolean) {
            }

            override val flow: Flow<Boolean>
                get() = flow {
                }
        }
    }
}
