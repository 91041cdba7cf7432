/*
 * Fetches the DNS repository through the Hilt entry point. When no context is passed, it falls
 * back to the App instance.
 */
@file:JvmName("DnsEntryPointKt")

package com.torbelix.android.dns.data

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/** Retrieves Dns repository from the dagger instance. */
fun retrieveDnsRepository(
    @ApplicationContext appContext: Context = App.getInstance(),
): DnsRepository {
    // fromApplication resolves the entry point against the application context behind the given
    // context.
    val hiltEntryPoint =
        EntryPointAccessors.fromApplication(appContext, DnsEntryPoint::class.java)
    return hiltEntryPoint.dnsRepository()
}
