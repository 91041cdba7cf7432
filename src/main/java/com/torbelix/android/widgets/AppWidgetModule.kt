/*
 * Tells Hilt how to build the app-wide AppWidgetManager: the provider receives the
 * fastest-location manager, application context, default dispatcher, blog-news repository and
 * injection helper from the graph, and passes them in order to AppWidgetManagerImpl.
 */
package com.torbelix.android.widgets

import android.content.Context

import com.torbelix.android.repo.DefaultDispatcher
import com.torbelix.android.vpn.FastestManager
import com.torbelix.android.widgets.blognews.data.BlogNewsRepository
import com.torbelix.android.widgets.utils.WidgetInjectionHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
internal object AppWidgetModule {

    /**
     * Singleton scope in SingletonComponent means every injection of AppWidgetManager shares one
     * instance, so its widget list and init-time collection exist only once.
     */
    @Singleton
    @Provides
    fun provideAppWidgetManager(
        fastestManager: FastestManager,
        @ApplicationContext context: Context,
        @DefaultDispatcher dispatcher: CoroutineDispatcher,
        blogNewsRepository: BlogNewsRepository,
        injectionHelper: WidgetInjectionHelper,
    ): AppWidgetManager = AppWidgetManagerImpl(
        fastestManager,
        context,
        dispatcher,
        blogNewsRepository,
        injectionHelper,
    )

}
