/*
 * Manager that wraps the state it is given, reports the feature as available and marks it as paid.
 */
package com.torbelix.android.vpn

class DeviceWideVpnManagerImpl(override val state: DeviceWideState) : DeviceWideVpnManager {

    override val available: Boolean
        get() = true

    override val paidFeature: Boolean
        get() = true
}
