/*
 * Hilt wiring for messaging. It binds MessagingRepository to MessagingRepositoryImpl as an
 * app-wide singleton running on Dispatchers.IO, and it exposes an entry point so code outside
 * injection can fetch MessageCenter from the singleton component.
 */
package com.torbelix.android.messaging

import android.content.Context
import com.torbelix.android.utils.App
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MessagingModule {

    /**
     * Dispatchers.IO is passed directly here, so the IoDispatcher qualifier on the
     * implementation's constructor plays no part in this binding.
     */
    @Provides
    @Singleton
    fun provideMessagingRepository(
        dao: MessagingDao,
        refreshManager: TokenRefreshWorkManager,
    ): MessagingRepository = MessagingRepositoryImpl(dao, refreshManager, Dispatchers.IO)

    // Define entry point interface
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MessagingEntryPoint {
        fun messageCenter(): MessageCenter
    }
}

/**
 * Retrieves the [MessageCenter] instance from the application context.
 */
fun retrieveMessageCenter(@ApplicationContext appContext: Context = App.instance): MessageCenter {
    // Looks up the entry point on the application's singleton component. The default argument lets
    // callers omit the context.
    return EntryPointAccessors.fromApplication(appContext, MessagingModule.MessagingEntryPoint::class.java)
        .messageCenter()
}
