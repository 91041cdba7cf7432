package com.torbelix.android.request

/**
 * This class represents a setup of custom dns servers to be used over a specific http request.
 * Using this class one can provide a list of ips and/or a list of hostnames to be used as dns
 * servers. TLS can be enabled as well.
 * @param id the unique id of this setup.
 * @param isTlsEnabled defines if tls is enabled for this dns query.
 * @param hostNames is the list of hostnames to be used as dns servers.
 * @param ipAddresses is the list of ips to be used as dns servers.
 */
data class DnsSetup(
    val id: Long = 0,
    val isTlsEnabled: Boolean = false,
    val hostNames: MutableList<String> = mutableListOf(),
    val ipAddresses: MutableList<String> = mutableListOf()
)
