package com.torbelix.android.dns.data

import com.torbelix.android.dns.model.Dns
import kotlinx.coroutines.flow.Flow
import javax.inject.Singleton

/**
 * Methods that return a plain value are neither suspending nor Flow-based, so they complete on the
 * calling thread. The Flow variants and the suspend insert and delete serve asynchronous callers.
 * getCustomDnsList includes records from idLimit upward.
 */
@Singleton
interface DnsRepository {
    /**
     * Loads DNS data from the database as flow of objects.
     *
     * @param id - DNS id.
     * @return - [Flow] object that contains requested DNS or null if requested DNS is not found.
     */
    fun loadDns(id: Long): Flow<Dns?>

    /**
     * Retrieves DNS data from the database as object.
     *
     * @param id - DNS id.
     * @return - [Dns] object or null if requested DNS is not found.
     */
    fun getDns(id: Long): Dns?

    /**
     * Loads all DNS records from the database.
     *
     * @return - [Flow] object containing all DNS records from the database.
     */
    fun loadDnsList(): Flow<List<Dns>>

    /**
     * Retrieves all DNS records from the database.
     *
     * @return - list of [Dns] records.
     */
    fun getDnsList(): List<Dns>

    /**
     * Loads all DNS records starting from [idLimit] from the database.
     *
     * @return - [Flow] object containing all DNS records starting from [idLimit] from the database.
     */
    fun getCustomDnsList(idLimit: Long): Flow<List<Dns>>

    /** Provides flow of all Dns records. */
    fun getDnsListFlow(): Flow<List<Dns>>

    /** Provides the highest dns id. */
    fun getMaxDnsId(): Long

    /**
     * Inserts a custom [Dns] into the database.
     * @param dns - a [Dns] object to insert.
     */
    suspend fun insertCustomDns(dns: Dns)

    /**
     * Deletes a DNS record from the database.
     * @param dnsId - id of the DNS record to delete.
     */
    suspend fun deleteDns(dnsId: Long)
}
