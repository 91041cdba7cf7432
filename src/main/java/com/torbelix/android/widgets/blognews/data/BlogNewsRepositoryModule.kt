/*
 * Supplies one app-wide BlogNewsRepository and a way to reach it from code outside injection. The
 * provider builds the repository with Dispatchers.IO. The entry point exposes that same singleton,
 * and retrieveBlogNewsRepository reads it from the application context.
 */
package com.torbelix.android.widgets.blognews.data

import android.content.Context

import com.torbelix.android.favicons.FaviconRepository
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.utils.App
import com.torbelix.android.widgets.blognews.BlogNewsDao

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

/** Hilt module providing the singleton [BlogNewsRepository],
 * built with the IO dispatcher.
 */
@Module
@InstallIn(SingletonComponent::class)
object BlogNewsRepositoryModule {

    @Provides
    @Singleton
    fun provideBlogNewsRepository(
        blogNewsDao: BlogNewsDao,
        faviconRepository: FaviconRepository,
        requestManager: RemoteRequestManager
    ): BlogNewsRepository {
        // Dispatchers.IO is passed explicitly, and the repository uses it only to delete old news;
        // favicon work and inserts run on the caller's context.
        return BlogNewsRepository(blogNewsDao, faviconRepository, Dispatchers.IO, requestManager)
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BlogNewsEntryPoint {
        fun blogNewsRepository(): BlogNewsRepository
    }
}

/** Allows us to access the [BlogNewsRepository] through the Hilt entry point
 * from code that is not injected.
 */
fun retrieveBlogNewsRepository(@ApplicationContext appContext: Context = App.getInstance()): BlogNewsRepository {
    // The default argument calls App.getInstance() on each call without a context, and
    // fromApplication resolves the entry point from the singleton component.
    return EntryPointAccessors
        .fromApplication(appContext, BlogNewsRepositoryModule.BlogNewsEntryPoint::class.java)
        .blogNewsRepository()
}
