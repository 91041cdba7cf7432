/*
 * Removes a lifecycle observer from its owner when the Compose DisposableEffect that returned it
 * ends, so the observer does not outlive the composable.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private class ExoViewerDisposable(
    private val lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() =
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
}
