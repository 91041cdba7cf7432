package com.torbelix.android.composables.onboarding.v3

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import com.torbelix.android.utils.TentaImageUtils

/**
 * Factory for creating an AppCompatImageView and setting its animation drawable
 *
 * @param animationResId Resource ID for the animation
 */
private class AnimationImageFactory(private val animationResId: Int, private val isFinite: Boolean) : (Context) -> AppCompatImageView {
    /**
     * Each call builds a new view and sets the animation drawable before returning it, so callers
     * receive it already configured.
     */
    override fun invoke(context: Context): AppCompatImageView {
        return AppCompatImageView(context).also { imageView ->
            TentaImageUtils.setAnimationDrawable(imageView, animationResId, isFinite, null)
        }
    }
}
