/*
 * Lazily builds the log text for a start skipped because it is already running.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerAlreadyRunningMessage(private val dt: DownloadTunneller) : () -> String {
    override fun invoke() = "${dt.tag} already running, not starting"
}
