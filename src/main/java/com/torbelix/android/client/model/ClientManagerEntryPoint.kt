/*
 * Gets the client view model from the Hilt entry point on the application context, by default
 * App.instance.
 */
package com.torbelix.android.client.model

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

fun retrieveClientManager(@ApplicationContext appContext: Context = App.instance): ClientVM =
    EntryPointAccessors.fromApplication(appContext, ClientEntryPoint::class.java).clientManager()
