/*
 * Looks up the singleton RemoteRequestManager through a Hilt entry point, so code that is not
 * injected can still obtain the shared instance.
 */
package com.torbelix.android.request

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Defaults to App.instance, so callers can omit the context. The context is only used to reach the
 * application's singleton component.
 */
fun retrieveRequestManager(@ApplicationContext appContext: Context = App.instance): RemoteRequestManager =
    EntryPointAccessors.fromApplication(appContext, RemoteRequestEntryPoint::class.java).remoteRequest()

@EntryPoint
@InstallIn(SingletonComponent::class)
interface RemoteRequestEntryPoint {
    fun remoteRequest(): RemoteRequestManager
}
