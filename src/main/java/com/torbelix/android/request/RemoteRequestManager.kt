package com.torbelix.android.request

import javax.inject.Singleton

/**
 * This is a simple interface that exposes a call to load a url without any background support. It
 * runs on the thread that calls it.
 */
@Singleton
interface RemoteRequestManager {

    /**
     * Blocks the calling thread until the whole response is read. Defaults to POST with tracing
     * on.
     */
    fun load(
        url: String,
        accessToken: String? = null,
        method: HttpMethod = HttpMethod.POST,
        headers: Map<String, String> = mapOf(),
        requestBody: ByteArray? = null,
        dnsSetup: DnsSetup? = null,
        vpn: Boolean = false,
        trace: Boolean = true
    ): RemoteResponse

}
