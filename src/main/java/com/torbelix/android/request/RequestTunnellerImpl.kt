package com.torbelix.android.request

import com.torbelix.android.mimic.MimicManager
import gotenta.HttpRequest

/** Hands a request to the browser's mimic tunnel; fails while that tunnel is not connected. */
class RequestTunnellerImpl : RequestTunneller {
    override fun passThroughMimic(request: HttpRequest): Boolean {
        val tunnel = MimicManager.connectedBrowserTunnel() ?: return false
        request.setTun(tunnel)
        return true
    }
}
