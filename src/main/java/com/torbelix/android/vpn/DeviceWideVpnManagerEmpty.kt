/*
 * Inert device-wide manager that is unavailable and unpaid, and is backed by the EMPTY state.
 */
package com.torbelix.android.vpn

open class DeviceWideVpnManagerEmpty : DeviceWideVpnManager {

    override val state: DeviceWideState = DeviceWideState.EMPTY

    override val available: Boolean
        get() = false

    override val paidFeature: Boolean
        get() = false
}
