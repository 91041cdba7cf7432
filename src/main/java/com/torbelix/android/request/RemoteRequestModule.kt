/*
 * Hilt module that gives the singleton component one RemoteRequestManagerImpl, built around
 * whichever RequestTunneller the graph supplies.
 */
package com.torbelix.android.request

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RemoteRequestModule {

    @Provides
    @Singleton
    fun provideRequestManager(tunneller: RequestTunneller): RemoteRequestManager =
        RemoteRequestManagerImpl(tunneller)
}
