/*
 * Hilt module for the singleton component that exposes BookmarkRepository as the
 * BookmarkSyncRepository and supplies the @InstallationId string from GlobalPropsRepository.
 */
package com.torbelix.android.jobs

import com.torbelix.android.repo.main.InstallationId
import com.torbelix.android.repo.main.repository.BookmarkRepository
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.sync.repo.BookmarkSyncRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BrowserSyncModule {

    @Provides
    @Singleton
    fun provideBookmarkSyncRepository(bookmarkRepository: BookmarkRepository): BookmarkSyncRepository = bookmarkRepository

    /**
     * As a singleton the id is read once; when getInstallationId returns null, injectors receive
     * an empty string rather than null.
     */
    @Provides
    @Singleton
    @InstallationId
    fun provideInstallationId(globalPropsRepository: GlobalPropsRepository): String =
        globalPropsRepository.getInstallationId() ?: ""
}
