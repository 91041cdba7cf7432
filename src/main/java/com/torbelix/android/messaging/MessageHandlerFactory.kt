package com.torbelix.android.messaging

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Builds the handler for an incoming message, or null when the message gets none.
 */
interface MessageHandlerFactory {
    fun create(rawMessage: RawMessage): MessageHandler?
}

@Module
@InstallIn(SingletonComponent::class)
object MessageHandlerModule {
    @Singleton
    @Provides
    fun provideMessagHandlerFactory(): MessageHandlerFactory = MessageHandlerFactoryImpl()
}
