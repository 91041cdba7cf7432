/*
 * Lazily builds the start log text, reading the current state at invoke time and showing its move
 * to RUNNING.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerStartingMessage(private val dt: DownloadTunneller) : () -> String {
    override fun invoke() = "${dt.tag} downloader starting (${dt.state} => ${DownloadTunneller.State.RUNNING})"
}
