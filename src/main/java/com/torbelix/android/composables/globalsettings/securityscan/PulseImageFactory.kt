/*
 * Builds a new ImageView for the given context that shows the pulse_base drawable. Its
 * accessibility importance is left for the system to decide. The companion instance lets callers
 * share one factory object instead of creating a new one on each use.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torbelix.android.ui.R

class PulseImageFactory : (Context) -> ImageView {
    override fun invoke(context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.pulse_base)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

    companion object {
        val instance = PulseImageFactory()
    }
}
