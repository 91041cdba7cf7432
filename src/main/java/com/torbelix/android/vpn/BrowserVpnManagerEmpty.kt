/*
 * Inert manager that reports the feature as unavailable and unpaid, and is backed by the EMPTY
 * state.
 */
package com.torbelix.android.vpn

open class BrowserVpnManagerEmpty : BrowserVpnManager {

    override val state: BrowserVpnState = BrowserVpnState.EMPTY

    override val available: Boolean
        get() = false

    override val paidFeature: Boolean
        get() = false
}
