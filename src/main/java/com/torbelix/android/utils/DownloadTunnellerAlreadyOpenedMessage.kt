/*
 * Lazily builds the log text for an open skipped because the tunnel is already open.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerAlreadyOpenedMessage(private val dt: DownloadTunneller) : () -> String {
    override fun invoke() = "${dt.tag} already opened, not opening"
}
