package com.torbelix.android.vpn.vpncenter

/**
 * Loads the VPN center catalogue (locations, mimics, DNS servers, CA) and stores it.
 */
interface VpnSync {
	/** Loads through VPN center API version [api]; true when a response was loaded and stored. */
	fun reload(api: Int): Boolean
}
