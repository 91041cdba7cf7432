/*
 * Lets code outside injection fetch the singleton DNS repository from Hilt's application
 * component.
 */
package com.torbelix.android.dns.data

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface DnsEntryPoint {
    fun dnsRepository(): DnsRepository
}
