package com.torbelix.android.vpn.vpncenter

/** Maps a VPN center message [S] to the app's [T]; null when the source cannot be used. */
interface Mapper<S, T> {
    fun mapResult(source: S, vararg extras: Any?): T?
}
