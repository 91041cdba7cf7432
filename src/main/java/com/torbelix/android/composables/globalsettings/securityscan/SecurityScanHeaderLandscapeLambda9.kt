/*
 * Update step that passes the ImageView to animateScaleAndFade with 2.4f and 0.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

/**
 * update lambda
 */
object SecurityScanHeaderLandscapeLambda9 : Function1<ImageView, Unit> {
	override fun invoke(imageView: ImageView) {
		animateScaleAndFade(imageView, 2.4f, 0)
	}
}
