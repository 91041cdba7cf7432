/*
 * Reports back to the caller when the logo animation's drawable signals that it has ended.
 */
package com.torbelix.android.composables.splash

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class SplashIconAnimationCallback(
    private val initialValue: Boolean?,
    private val onFinished: (Boolean) -> Unit
) : Animatable2Compat.AnimationCallback() {

    override fun onAnimationEnd(drawable: Drawable) {
        super.onAnimationEnd(drawable)
        // A null initialValue, as in the preview, never reports; only false calls
        // onFinished(true).
        if (initialValue == false) {
            onFinished(true)
        }
    }
}
