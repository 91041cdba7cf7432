package com.torbelix.android.vpn

import frisky.QueryListener
import frisky.QueryReceiver

/** Hands each frisky ping result of the VPN sync on to the [FastestManagerImpl]. */
internal class PingResultListener(private val fm: FastestManagerImpl) : QueryListener {
	override fun onQueryResult(result: QueryReceiver) = fm.onQueryResult(result)
}
