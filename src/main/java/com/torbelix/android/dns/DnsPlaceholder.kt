/*
 * A Parcelable Dns whose constructor defaults describe an empty, invalid, non-custom entry with id
 * 0 and active set to 1. Its mutable fields let callers fill the entry in after construction. The
 * combined addresses list is passed in separately from the per-family lists and the numbered
 * fields, and nothing here keeps them in step, so callers must supply consistent values.
 */
package com.torbelix.android.dns

import com.torbelix.android.dns.model.Dns
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
class DnsPlaceholder(
    override val id: Long = 0L,
    override var name: String = "",
    override var ipv4_1: String? = null,
    override var ipv4_2: String? = null,
    override var ipv4_3: String? = null,
    override var ipv6_1: String? = null,
    override var ipv6_2: String? = null,
    override var ipv6_3: String? = null,
    override var hostname_1: String? = null,
    override var hostname_2: String? = null,
    override var hostname_3: String? = null,
    override var isTlsEnabled: Boolean = false,
    override var active: Int? = 1,
    // The separate address lists are not parceled; they are restored as empty lists.
    @IgnoredOnParcel override val ip4Addresses: List<String> = arrayListOf(),
    @IgnoredOnParcel override val ip6Addresses: List<String> = arrayListOf(),
    @IgnoredOnParcel override val hostNames: List<String> = arrayListOf(),
    override val addresses: List<String> = arrayListOf(),
    override val isValid: Boolean = false,
    override val isCustom: Boolean = false
) : Dns
