/*
 * Factory that builds a fresh Android ImageView showing the pulse_base drawable on each invoke,
 * for embedding a classic view in Compose.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.torbelix.android.ui.R as AppResources

/**
 * factory lambda
 */
object SecurityScanHeaderPortraitLambda1_2 : Function1<Context, ImageView> {
	override fun invoke(context: Context): ImageView = ImageView(context).apply {
		setImageResource( AppResources.drawable.pulse_base )
		// AUTO leaves it to the platform whether accessibility services read this image.
		importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
	}
}
