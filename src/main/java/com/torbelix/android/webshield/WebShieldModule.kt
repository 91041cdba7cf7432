/*
 * Tells Hilt how to build the app-wide WebShieldManager. Because of @Singleton, the application
 * component makes one WebShieldManagerImpl from the application context and the injected
 * WebShieldState, and then reuses it.
 */
package com.torbelix.android.webshield

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object WebShieldModule {

    @Provides
    @Singleton
    fun provideWebShieldManager(
        @ApplicationContext context: Context,
        webShieldState: WebShieldState
    ): WebShieldManager = WebShieldManagerImpl(context, webShieldState)
}
