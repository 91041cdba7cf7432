/*
 * Lazily builds the close-tunnel log text, with zone and location read at invoke time;
 * shutdownNext appends LAST.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerCloseTunnelMessage(val dt: DownloadTunneller, val shutdownNext: Boolean) :
    () -> String {
    override fun invoke() =
        "${dt.tag} close tunnel zone: ${dt.zoneId} location: ${dt.locationId}${if (shutdownNext) " LAST" else ""}"
}
