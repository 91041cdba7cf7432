package com.torbelix.android.request

import gotenta.HttpRequest

/** Routes a request through the mimic VPN tunnel. */
interface RequestTunneller {
    /** False when the request could not be handed to the tunnel. */
    fun passThroughMimic(request: HttpRequest): Boolean
}
