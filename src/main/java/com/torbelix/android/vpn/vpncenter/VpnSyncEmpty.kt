/*
 * A VpnSync that does nothing and reports every reload as failed.
 */
package com.torbelix.android.vpn.vpncenter

class VpnSyncEmpty : VpnSync {
	override fun reload(api: Int): Boolean = false
}
