package com.torbelix.android.composables.onboarding.v3

import androidx.appcompat.widget.AppCompatImageView

import com.torbelix.android.utils.TentaImageUtils

/**
 * Update function for AppCompatImageView that re-applies its animation drawable
 *
 * @param animationResId Resource ID for the animation
 */
private class AnimationImageUpdater(private val animationResId: Int, private val isFinite: Boolean) : (AppCompatImageView) -> Unit {
    /**
     * Sets the drawable again on every invocation, even when animationResId and isFinite are
     * unchanged.
     */
    override fun invoke(imageView: AppCompatImageView) {
        TentaImageUtils.setAnimationDrawable(imageView, animationResId, isFinite, null)
    }
}
