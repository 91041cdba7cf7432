package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

/**
 * End action of one pulse: puts the view back to full size and opacity, then starts the next
 * pulse, so the pulse repeats for as long as the view lives.
 */
internal class ViewEndActionRunnable(
    private val imageView: ImageView,
    private val maxOffsetFactor: Float,
    private val index: Int
) : Runnable {
    override fun run() {
        imageView.scaleX = 1f
        imageView.scaleY = 1f
        imageView.alpha = 1f
        animateScaleAndFade(imageView, maxOffsetFactor, index)
    }
}
