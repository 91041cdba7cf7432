package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import android.widget.ImageView
import com.torbelix.android.ui.R as AppResources

private object PulseImageFactory2 : (Context) -> ImageView {

    /**
     * Builds a new ImageView showing the pulse_base drawable on every call.
     */
    override fun invoke(context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(AppResources.drawable.pulse_base)
            // AUTO lets the system decide whether accessibility services report this view.
            importantForAccessibility =
                android.view.View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

}
