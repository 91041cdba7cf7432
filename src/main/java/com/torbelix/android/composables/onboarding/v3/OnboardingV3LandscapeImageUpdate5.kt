/*
 * Update callback for an existing AppCompatImageView that sets the drawable resource through
 * TentaImageUtils each time it runs, passing the animate flag along.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.torbelix.android.utils.TentaImageUtils

private class OnboardingV3LandscapeImageUpdate5(
    @DrawableRes private val imageResId: Int,
    private val animate: Boolean
): (AppCompatImageView) -> Unit {
    override fun invoke(view: AppCompatImageView) {
        TentaImageUtils.setAnimationDrawable(
            view,
            imageResId,
            animate,
            null
        )
    }
}
