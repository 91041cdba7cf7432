/*
 * The retrieve functions give code that is not injected access to the singleton props repositories
 * by resolving the Hilt entry point from the application context. Because of JvmName, Java callers
 * reach them as static methods of PropsRepositoryModuleKt.
 */
@file:JvmName("PropsRepositoryModuleKt")

package com.torbelix.android.repo.props.repository

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The default App.instance is read on each call that omits a context, so it must already be set.
 * Every lookup returns the component's one singleton, not a new repository.
 */
fun retrieveGlobalPropsRepository(@ApplicationContext appContext: Context = App.instance): GlobalPropsRepository {
    val appComponent = EntryPointAccessors.fromApplication(
        appContext,
        PropsRepositoryModule.PropEntryPoint::class.java
    )

    return appComponent.globalPropsRepository()
}

fun retrievePrefPropsRepository(@ApplicationContext appContext: Context = App.instance): PrefPropsRepository {
    val appComponent = EntryPointAccessors.fromApplication(
        appContext,
        PropsRepositoryModule.PropEntryPoint::class.java
    )

    return appComponent.prefPropsRepository()
}

fun retrieveVpnPropsRepository(@ApplicationContext appContext: Context = App.instance): VpnPropsRepository {
    val appComponent = EntryPointAccessors.fromApplication(
        appContext,
        PropsRepositoryModule.PropEntryPoint::class.java
    )

    return appComponent.vpnPropsRepository()
}
