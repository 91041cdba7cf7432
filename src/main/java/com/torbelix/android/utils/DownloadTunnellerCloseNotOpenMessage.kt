/*
 * Lazily builds the log text for a close skipped because the tunnel is not open.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerCloseNotOpenMessage(val dt: DownloadTunneller) : () -> String {
    override fun invoke() = "${dt.tag} not open, not closing"
}
