/*
 * Holds the injected default DNS id and repository, and reports the feature as available and not
 * paid.
 */
package com.torbelix.android.dns

import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.repo.main.DefaultDnsId

class DnsManagerImpl(
    @DefaultDnsId override val defaultDnsId: Long,
    override val dnsRepository: DnsRepository,
) : DnsManager {
    override val available: Boolean = true
    override val paidFeature: Boolean = false
}
