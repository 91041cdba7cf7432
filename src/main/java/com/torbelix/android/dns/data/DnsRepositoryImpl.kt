/*
 * Serves DNS entries from DnsDao: reads are passed straight to the DAO on the caller's thread, and
 * writes run on the injected IO dispatcher. Ids above 99 mark custom entries. insertCustomDns
 * rewrites such an entry in place. For any lower id it stores a new row under an id allocated just
 * past the highest stored one. deleteDns acts only on custom ids.
 */
package com.torbelix.android.dns.data

import com.torbelix.android.dns.model.Dns
import com.torbelix.android.repo.IoDispatcher
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.max
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Singleton
class DnsRepositoryImpl @Inject constructor(
    val dao: DnsDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : DnsRepository {

    override fun getDns(id: Long): Dns? = dao.getDns(id)

    override fun loadDns(id: Long): Flow<Dns> = dao.loadDns(id)

    override fun loadDnsList(): Flow<List<Dns>> = dao.loadDnsList()

    override fun getDnsList(): List<Dns> = dao.getDnsList()

    override fun getDnsListFlow(): Flow<List<Dns>> = dao.loadDnsList()

    override suspend fun insertCustomDns(dns: Dns) {
        // Only the write methods switch to ioDispatcher; the getters above run wherever they are
        // called.
        withContext(ioDispatcher) {
            // An id above 99 is an already stored custom entry, so its row is overwritten with
            // state 1 and a fresh creation time instead of adding a new one.
            if (dns.id > 99L) {
                dao.updateDns(
                    DnsEntity(
                        id = dns.id,
                        state = 1,
                        creationTime = Date(),
                        ipv4_1 = dns.ipv4_1,
                        ipv4_2 = dns.ipv4_2,
                        ipv4_3 = dns.ipv4_3,
                        ipv6_1 = dns.ipv6_1,
                        ipv6_2 = dns.ipv6_2,
                        ipv6_3 = dns.ipv6_3,
                        hostname_1 = dns.hostname_1,
                        hostname_2 = dns.hostname_2,
                        hostname_3 = dns.hostname_3,
                        isTlsEnabled = dns.isTlsEnabled,
                        name = dns.name,
                    )
                )
                // This exits only the withContext block, so the insert below is skipped.
                return@withContext
            }

            // custom DNS ids start above the server id range
            val maxId = max(dao.getMaxDnsId(), 99L) + 1
            // If the highest stored id is 42, max(42, 99) + 1 gives 100; if it is 105, the new
            // entry gets 106.
            val lastDnsId = if (dns.id > 99L) dns.id else maxId
            dao.insertDns(
                id = lastDnsId,
                name = dns.name,
                ipv4_1 = dns.ipv4_1,
                ipv4_2 = dns.ipv4_2,
                ipv4_3 = dns.ipv4_3,
                ipv6_1 = dns.ipv6_1,
                ipv6_2 = dns.ipv6_2,
                ipv6_3 = dns.ipv6_3,
                hostName_1 = dns.hostname_1,
                hostName_2 = dns.hostname_2,
                hostName_3 = dns.hostname_3,
                tlsEnabled = dns.isTlsEnabled,
                date = Date()
            )
        }
    }

    // ATTENTION delete is sent only for custom DNS, never for server ones
    override suspend fun deleteDns(dnsId: Long) {
        withContext(ioDispatcher) {
            // Ids of 99 or below are ignored, so the call does nothing for them.
            if (dnsId > 99L) {
                dao.deleteDns(dnsId)
            }
        }
    }

    override fun getMaxDnsId(): Long = dao.getMaxDnsId()

    /**
     * idLimit is handed to the DAO unchanged; the filtering happens there.
     */
    override fun getCustomDnsList(idLimit: Long): Flow<List<Dns>> = dao.getCustomDnsList(idLimit)
}
