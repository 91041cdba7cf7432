package com.torbelix.android.request

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Resolves the Hilt entry point from the application component on each call.
 */
fun retrieveRequestManager(@ApplicationContext appContext: Context = App.instance): RemoteRequestManager =
    EntryPointAccessors.fromApplication(appContext, RemoteRequestEntryPoint::class.java).remoteRequest()
