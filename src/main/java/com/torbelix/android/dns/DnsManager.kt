/*
 * Declares the browser feature exposing the DNS repository and a default DNS id.
 */
package com.torbelix.android.dns

import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.feature.BrowserFeature
import javax.inject.Singleton

@Singleton
interface DnsManager : BrowserFeature {
    val dnsRepository: DnsRepository
    val defaultDnsId: Long
}
