/*
 * Lazily builds the open-tunnel log text with zone, location and status, read when invoked;
 * shutdownNext appends FIRST.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerOpenTunnelMessage(val dt: DownloadTunneller, val status: Byte, val shutdownNext: Boolean) :
    () -> String {
    override fun invoke() = "${dt.tag} open tunnel zone: ${dt.zoneId} location: ${dt.locationId} status: $status${if (shutdownNext) " FIRST" else ""}"
}
