/*
 * Makes Hilt build one RequestTunnellerImpl in the singleton component and supply it wherever
 * RequestTunneller is injected.
 */
package com.torbelix.android.request

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
object RequestTunnellerModule {

    @Provides
    @Singleton
    fun provideRequestTunneller(): RequestTunneller = RequestTunnellerImpl()

}
