/*
 * Factory that builds a new AppCompatImageView from a Context and sets its drawable through
 * TentaImageUtils before returning it.
 */
package com.torbelix.android.composables.onboarding.v3

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.torbelix.android.utils.TentaImageUtils

private class OnboardingV3LandscapeImageView4(
    @DrawableRes private val imageResId: Int,
    private val animate: Boolean
): (Context) -> AppCompatImageView {
    override fun invoke(context: Context): AppCompatImageView {
        // The drawable is set inside apply, so the view is returned with imageResId and animate
        // already applied.
        return AppCompatImageView(context).apply {
            TentaImageUtils.setAnimationDrawable(
                this,
                imageResId,
                animate,
                null
            )
        }
    }
}
