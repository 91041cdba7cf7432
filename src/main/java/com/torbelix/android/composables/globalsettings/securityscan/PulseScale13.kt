/*
 * Passes an ImageView to animateScaleAndFade with scale 1.3f and 0 as the third argument; callers
 * use one shared instance.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

class PulseScale13 : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        animateScaleAndFade(view, 1.3f, 0)
    }

    companion object {
        val instance = PulseScale13()
    }
}
