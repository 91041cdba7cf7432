/*
 * Lazily builds the log text for an open that is put off while not connected.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerDeferredOpenMessage(private val dt: DownloadTunneller) : () -> String {
    override fun invoke() = "${dt.tag} not connected, deferring opening"
}
