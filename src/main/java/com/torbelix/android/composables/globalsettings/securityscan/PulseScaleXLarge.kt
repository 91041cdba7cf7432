/*
 * Runs animateScaleAndFade on the given ImageView with 2.4f and 0, a larger value than
 * PulseScaleLarge's 1.9f.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

private object PulseScaleXLarge : (ImageView) -> Unit {

    override fun invoke(view: ImageView) {
        animateScaleAndFade(view, 2.4f, 0)
    }

}
