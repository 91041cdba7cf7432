/*
 * Lets code outside Hilt injection get the singleton WebShieldManager. retrieveWebShieldManager
 * uses App.instance as the application context by default and resolves the manager through
 * EntryPointAccessors.
 */
package com.torbelix.android.webshield

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WebShieldEntryPoint {
    fun webShieldManager(): WebShieldManager
}

fun retrieveWebShieldManager(
    @ApplicationContext appContext: Context = App.instance
): WebShieldManager {
    return EntryPointAccessors.fromApplication(
        appContext,
        WebShieldEntryPoint::class.java
    ).webShieldManager()
}
