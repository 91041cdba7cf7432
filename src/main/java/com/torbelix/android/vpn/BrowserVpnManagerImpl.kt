/*
 * Manager that wraps the state it is given and always reports the feature as available and unpaid.
 */
package com.torbelix.android.vpn

class BrowserVpnManagerImpl(override val state: BrowserVpnState) : BrowserVpnManager {

    override val available: Boolean
        get() = true

    override val paidFeature: Boolean
        get() = false
}
