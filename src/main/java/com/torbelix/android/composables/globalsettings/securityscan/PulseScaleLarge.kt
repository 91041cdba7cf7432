/*
 * Runs animateScaleAndFade on the given ImageView, passing 1.9f and 0.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

private object PulseScaleLarge : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        animateScaleAndFade(view, 1.9f, 0)
    }

}
