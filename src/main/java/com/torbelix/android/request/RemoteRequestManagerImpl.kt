/*
 * Turns load's arguments into a gotenta HttpRequest, runs it synchronously on the calling thread
 * and converts the result into a RemoteResponse. createRequest builds the headers, picks the DNS
 * configuration and moves the query of a body-less POST into the body. load can route the request
 * through the tunneller and time it with a Firebase HTTP metric. It turns any exception into a 400
 * response. DNS configurations are cached by setup id across calls, so this instance holds mutable
 * state shared between requests.
 */
package com.torbelix.android.request

import android.util.SparseArray
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.google.firebase.perf.util.Utils
import com.torbelix.android.utils.DnsUtils
import com.torbelix.android.utils.Logger
import gotenta.DebugListener
import gotenta.DnsData
import gotenta.Gotenta
import gotenta.HttpHeader
import gotenta.HttpRequest
import java.net.HttpURLConnection
import java.net.URI
import java.net.URISyntaxException

/**
 * This implementation here provides the load method to retrieve remote content running it on the
 * current thread.
 */
class RemoteRequestManagerImpl(private val requestTunneller: RequestTunneller) :
    RemoteRequestManager {

    /**
     * Keyed by DnsSetup.id converted to Int. A later request with the same id reuses and refills
     * the stored entry.
     */
    private val dnsDataCache = SparseArray<DnsData>()

    private fun createRequest(
        url: String,
        accessToken: String?,
        method: HttpMethod,
        headers: Map<String, String>,
        requestBody: ByteArray?,
        dnsSetup: DnsSetup?
    ): HttpRequest {
        // Parsed up front because its rawQuery can become the body. A malformed url throws here,
        // and load reports it as a 400.
        val uri = URI(url)
        /* For a POST with no body the query is detached from the url and sent as the body
         * instead. */
        var finalURL = url
        if (method == HttpMethod.POST && requestBody == null) try {
            finalURL = URI(uri.scheme, uri.authority, uri.path, null, null).toString()
        } catch (ex: URISyntaxException) {
            throw RuntimeException(ex)
        }
        val httpHeader = HttpHeader()
        accessToken?.let { httpHeader.add("Authorization", "Bearer $it") }
        headers.entries.forEach { entry -> httpHeader.add(entry.key, entry.value) }
        // The form-urlencoded default matches the query string that a body-less POST sends as its
        // body.
        if (method == HttpMethod.POST && !headers.containsKey("Content-Type")) {
            httpHeader.add("Content-Type", "application/x-www-form-urlencoded")
        }
        // Without a DnsSetup, the shared DnsUtils.dnsData is used unchanged.
        val dnsData = dnsSetup?.let {
            // A cached entry has its servers cleared before being refilled, so servers from
            // earlier calls with the same id don't pile up.
            val dnsD = dnsDataCache.get(it.id.toInt())?.apply {
                serverList.clear()
            } ?: DnsData()
            // Debug text goes to logDnsDebug, whose debugLog emits nothing.
            dnsD.listener = DebugListener { logDnsDebug(it) }
            dnsD.setTLSEnabled(it.isTlsEnabled)
            it.ipAddresses.forEach { ip ->
                if (ip != null) {
                    debugLog { "setup: ATNET -- Dns Adding ip -- [$ip]" }
                    dnsD.serverList.addServer(ip)
                }
            }
            it.hostNames.forEach { hostname ->
                if (hostname != null) {
                    debugLog { "setup: ATNET -- Dns Adding host -- [$hostname]" }
                    dnsD.serverList.addServerName(hostname)
                }
            }
            // TLS queries get twice the plain timeout: 6000 instead of 3000.
            dnsD.queryTimeout = if (it.isTlsEnabled) 6000L
            else 3000L
            dnsDataCache.put(it.id.toInt(), dnsD)
            dnsD
        } ?: DnsUtils.dnsData
        // Uses finalURL, so when the query was moved into the body, the request url no longer has
        // it.
        val result = HttpRequest(method.name, finalURL, httpHeader, dnsData, false)
        // a POST without a body sends the url query as its body
        result.body = requestBody ?: if (method == HttpMethod.POST)
            uri.rawQuery?.toByteArray(Charsets.UTF_8) else null
        debugLog { "created a request for ${result.url} with access token ${accessToken?.let { "available" } ?: "not available"}" }
        return result
    }

    override fun load(
        url: String,
        accessToken: String?,
        method: HttpMethod,
        headers: Map<String, String>,
        requestBody: ByteArray?,
        dnsSetup: DnsSetup?,
        vpn: Boolean,
        trace: Boolean
    ): RemoteResponse {
        return try {
            val request = createRequest(url, accessToken, method, headers, requestBody, dnsSetup)
            // The tunneller is only consulted when vpn is true. A false result is only logged, and
            // the request still proceeds.
            if (vpn && !requestTunneller.passThroughMimic(request))
                Logger.MIMIC.w { "request NOT passed through mimic! $url" }
            // Failure to create the metric is swallowed, so tracing never stops the request.
            val trace = if (trace) try {
                Firebase.performance.newHttpMetric(
                    Utils.stripSensitiveInfo(request.url),
                    request.method
                )
            } catch (ex: Exception) {
                null
            } else null
            trace?.start()

            val response = Gotenta.loadUrlSync(request)
            trace?.setHttpResponseCode(response.statusCode.toInt())
            trace?.stop()
            // A null readAll result becomes an empty body.
            RemoteResponse(
                response.statusCode.toInt(), response.statusMessage, response.readAll() ?: byteArrayOf()
            )
        } catch (ex: Exception) {
            // Exceptions from building, tunnelling or loading become status 400 with a message
            // such as "URISyntaxException - reason" and an empty body.
            RemoteResponse(HttpURLConnection.HTTP_BAD_REQUEST, "${ex.javaClass.simpleName} - ${ex.message ?: "bad request"}", byteArrayOf())
        }
    }

    companion object {

        @JvmStatic
        fun logDnsDebug(message: String) =
            debugLog { "debugStr: ATNET -- DNSDEBUG :: $message" }

        // Debug messages are built lazily and not emitted.
        private fun debugLog(@Suppress("UNUSED_PARAMETER") message: () -> String) = Unit

    }
}
