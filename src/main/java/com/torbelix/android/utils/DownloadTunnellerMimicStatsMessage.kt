/*
 * Lazily builds a log line with the inbound and outbound byte counts for one location.
 */
package com.torbelix.android.utils

internal class DownloadTunnellerMimicStatsMessage(val location: Long, val bytes_in: Long, val bytes_out: Long) : () -> String {
    override fun invoke() = "D loc: $location | bytesin =${bytes_in} bytesout = ${bytes_out}"
}
