/*
 * Hilt module in the ViewModel component that supplies the PDF, image and audio/video viewer
 * repositories and the ExoPlayer they play through. Every provider is @ViewModelScoped. Within one
 * ViewModel, ExoRepository and any other consumer of ExoPlayer share a single player, and each
 * ViewModel gets its own. The player is built here but not prepared. ExoRepository adds its
 * sources, prepares it and exposes releasePlayer.
 */
package com.torbelix.android.vault.domain.module

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.vault.domain.repository.viewer.ExoRepository
import com.torbelix.android.vault.domain.repository.viewer.ImageRepository
import com.torbelix.android.vault.domain.repository.viewer.PdfRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(ViewModelComponent::class)
object ViewerModule {

    @Provides
    @ViewModelScoped
    fun providePdfRepository(
        @ApplicationContext context: Context,
        metaFsManager: MetaFsManager
    ): PdfRepository =
        PdfRepository(context, metaFsManager)

    @ViewModelScoped
    @Provides
    @androidx.annotation.OptIn(UnstableApi::class)
    fun provideExoRepository(
        metaFsManager: MetaFsManager,
        player: ExoPlayer
    ): ExoRepository =
        ExoRepository(metaFsManager, player)

    @OptIn(UnstableApi::class)
    @Provides
    @ViewModelScoped
    fun providePlayer(@ApplicationContext context: Context,): ExoPlayer {
        val exoPlayer = ExoPlayer.Builder(context)
            .setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT)
            .build()
        return exoPlayer
    }

    /**
     * ImageRepository is the only viewer repository here that is given the IO dispatcher.
     */
    @Provides
    @ViewModelScoped
    fun provideImageRepository(
        metaFsManager: MetaFsManager,
        @IoDispatcher ioDispatcher: CoroutineDispatcher
    ): ImageRepository =
        ImageRepository(metaFsManager, ioDispatcher)

}
