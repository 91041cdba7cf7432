package com.torbelix.android.dns.model

import android.os.Parcelable

/**
 * A DNS provider: up to three IPv4, IPv6 and host-name slots, TLS flag and active state.
 * Ids up to 99 are the server's entries, larger ones are custom.
 */
interface Dns : Parcelable {
    val id: Long
    var name: String
    var ipv4_1: String?
    var ipv4_2: String?
    var ipv4_3: String?
    var ipv6_1: String?
    var ipv6_2: String?
    var ipv6_3: String?
    var hostname_1: String?
    var hostname_2: String?
    var hostname_3: String?
    var isTlsEnabled: Boolean
    var active: Int?
    val ip4Addresses: List<String>
    val ip6Addresses: List<String>
    val hostNames: List<String>
    val addresses: List<String>
    val isValid: Boolean
    val isCustom: Boolean
}
