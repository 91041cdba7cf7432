/*
 * Passes the latest lifecycle event held in Compose state on to a PlayerView, so that the view
 * resumes or pauses along with its host.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView

internal class ExoLifecycleHandler(
    private val lifecycleEventState: MutableState<Lifecycle.Event>,
) : (PlayerView) -> Unit {
    override fun invoke(playerView: PlayerView) {
        // The state is read on each call, so every invocation acts on the event stored at that
        // moment.
        val event by lifecycleEventState
        when (event) {
            Lifecycle.Event.ON_RESUME -> playerView.onResume()
            Lifecycle.Event.ON_PAUSE -> {
                playerView.onPause()
                // The attached player, if any, is paused as well; every other event, ON_STOP
                // included, leaves the view and the player as they are.
                playerView.player?.pause()
            }

            else -> {}
        }
    }
}
