/*
 * Builds a PlayerView for a Context that plays the view model's player, fits artwork inside the
 * view and may set a fallback image.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.media3.ui.PlayerView

import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel

internal class ExoPlayerFactory(
    private val viewModel: ViewerViewModel,
    private val defaultArtwork: Drawable?,
) : (Context) -> PlayerView {
    override fun invoke(ctx: Context): PlayerView =
        PlayerView(ctx).apply {
            player = viewModel.player
            setArtworkDisplayMode(PlayerView.ARTWORK_DISPLAY_MODE_FIT)
            // With a null drawable the view keeps its own default artwork.
            defaultArtwork?.let { setDefaultArtwork(it) }
        }
}
