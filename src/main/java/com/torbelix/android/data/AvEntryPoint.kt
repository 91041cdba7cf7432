/*
 * Lets code outside constructor injection obtain the AvScanRepository binding from Hilt's
 * singleton component. It does this through an entry point looked up on the application context.
 */
package com.torbelix.android.data

import android.content.Context
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AvEntryPoint {
    fun avRepository(): AvScanRepository
}

/**
 * If appContext is omitted, App.instance is used. Each call resolves the entry point again through
 * EntryPointAccessors.fromApplication.
 */
fun retrieveAvScanRepository(@ApplicationContext appContext: Context = App.instance): AvScanRepository {
    val appEntryPoint = EntryPointAccessors.fromApplication(
        appContext,
        AvEntryPoint::class.java
    )
    return appEntryPoint.avRepository()
}
