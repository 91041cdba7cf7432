package com.torbelix.android.vault.ui.compose.screens

import android.graphics.Bitmap

import androidx.compose.runtime.State

/**
 * Content-ready derivation: authorized by page + timing, and a bitmap is loaded.
 */
internal class ShowContentCheck(
    private val authorizedPage: () -> Boolean,
    private val authorizedTiming: State<Boolean>,
    private val bitmap: State<Bitmap?>
) : () -> Boolean {
    /**
     * All three are State reads, so derivedStateOf recomputes when the settled page, the timing
     * gate or the bitmap changes.
     */
    override operator fun invoke(): Boolean = authorizedPage()
            && authorizedTiming.value
            && bitmap.value != null
}
