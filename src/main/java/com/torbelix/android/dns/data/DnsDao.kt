/*
 * Room DAO for the dnses table: each public read forwards to an internal query that yields DnsImpl
 * rows and hands them back typed as Dns, while writes go through @Update, @Upsert and two raw
 * statements. Every internal query selects the same thirteen columns in the order DnsColumns.read
 * expects.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package com.torbelix.android.dns.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import com.torbelix.android.dns.model.Dns
import com.torbelix.android.dns.model.DnsImpl
import java.util.Date
import kotlinx.coroutines.flow.Flow

/**
 * Access to the dnses table. The internal queries return rows as [DnsImpl]; callers see them as
 * [Dns]. Their JVM names carry the module suffix that DnsDao_Impl overrides.
 */
@Dao
abstract class DnsDao {

    /**
     * Null when no row has this id.
     */
    fun getDns(id: Long): Dns? = getDnsInternal(id)

    fun loadDns(id: Long): Flow<Dns> = loadDnsInternal(id)

    fun getDnsList(): List<Dns> = getDnsListInternal()

    fun loadDnsList(): Flow<List<Dns>> = loadDnsListInternal()

    /**
     * Only active rows whose id is strictly above minId; with minId 99, row 99 is left out and row
     * 100 is kept.
     */
    fun getCustomDnsList(minId: Long): Flow<List<Dns>> = getCustomDnsListInternal(minId)

    /**
     * Rewrites the row whose _id equals the entity's id.
     */
    @Update
    abstract fun updateDns(dns: DnsEntity)

    /**
     * Conflicting rows are replaced whole; active is not in the column list, so no argument sets
     * it.
     */
    @Query("INSERT OR REPLACE INTO dnses (_id, name, hostname_1, hostname_2, hostname_3, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, tls_enabled, cr_time) VALUES (:id, :name, :hostName_1, :hostName_2, :hostName_3, :ipv4_1, :ipv4_2, :ipv4_3, :ipv6_1, :ipv6_2, :ipv6_3, :tlsEnabled, :date)")
    abstract fun insertDns(
        id: Long, name: String, hostName_1: String?, hostName_2: String?, hostName_3: String?,
        ipv4_1: String?, ipv4_2: String?, ipv4_3: String?,
        ipv6_1: String?, ipv6_2: String?, ipv6_3: String?,
        tlsEnabled: Boolean, date: Date
    )

    /**
     * An id with no row changes nothing.
     */
    @Query("DELETE FROM dnses WHERE _id = :id")
    abstract fun deleteDns(id: Long)

    /**
     * The SELECT column order must match the indices DnsColumns.read uses, or values land in the
     * wrong fields.
     */
    @JvmName("getDnsInternal\$dns_impl_gaAvgRelease")
    @Query("SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE _id = :id")
    internal abstract fun getDnsInternal(id: Long): DnsImpl?

    @JvmName("loadDnsInternal\$dns_impl_gaAvgRelease")
    @Query("SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE _id = :id")
    internal abstract fun loadDnsInternal(id: Long): Flow<DnsImpl>

    @JvmName("getCustomDnsListInternal\$dns_impl_gaAvgRelease")
    @Query("SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1 AND _id > :minId")
    internal abstract fun getCustomDnsListInternal(minId: Long): Flow<List<DnsImpl>>

    /**
     * Rows whose active is not 1 are left out.
     */
    @JvmName("getDnsListInternal\$dns_impl_gaAvgRelease")
    @Query("SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1")
    internal abstract fun getDnsListInternal(): List<DnsImpl>

    @JvmName("loadDnsListInternal\$dns_impl_gaAvgRelease")
    @Query("SELECT name, ipv4_1, ipv4_2, ipv4_3, ipv6_1, ipv6_2, ipv6_3, hostname_1, hostname_2, hostname_3, tls_enabled, _id, active FROM dnses WHERE active = 1")
    internal abstract fun loadDnsListInternal(): Flow<List<DnsImpl>>

    /**
     * COALESCE makes an empty table return 0 instead of NULL; with ids 1 to 7 it returns 7.
     */
    @Query("SELECT COALESCE(MAX(_id),0) FROM dnses")
    abstract fun getMaxDnsId(): Long

    /**
     * Room inserts each entity and, where the insert conflicts, updates that row instead.
     */
    @Upsert
    abstract fun insertDnsList(dnsList: List<DnsEntity>): List<Long>
}
