package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import android.widget.ImageView
import com.torbelix.android.ui.R as AppResources

private object PulseImageFactory : (Context) -> ImageView {

    /**
     * Every call builds a new ImageView showing the pulse_base drawable.
     */
    override fun invoke(context: Context): ImageView {
        return ImageView(context).apply {
            setImageResource(AppResources.drawable.pulse_base)
            // AUTO leaves it to the system whether accessibility services report this view.
            importantForAccessibility =
                android.view.View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        }
    }

}
