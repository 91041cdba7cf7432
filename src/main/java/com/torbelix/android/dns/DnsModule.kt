/*
 * Registers app-wide singleton bindings with Hilt. The repository is built from the DAO and the
 * IO-qualified dispatcher, and the manager wraps that same repository together with the default
 * DNS id.
 */
package com.torbelix.android.dns

import com.torbelix.android.dns.data.DnsDao
import com.torbelix.android.dns.data.DnsRepository
import com.torbelix.android.dns.data.DnsRepositoryImpl
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.DefaultDnsId
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object DnsModule {
    /**
     * Because the repository binding is also a singleton, the manager and every other injection
     * point share one repository instance.
     */
    @Provides
    @Singleton
    fun provideDnsManager(
        @DefaultDnsId defaultDnsId: Long,
        dnsRepository: DnsRepository): DnsManager =
        DnsManagerImpl(defaultDnsId, dnsRepository)

    @Provides
    @Singleton
    fun provideDnsRepository(
        dnsDao: DnsDao,
        @IoDispatcher dispatcher: CoroutineDispatcher): DnsRepository =
        DnsRepositoryImpl(dnsDao, dispatcher)
}
