/*
 * Update step that passes the ImageView to animateScaleAndFade with 1.3f and 0, where the
 * landscape variant uses 2.4f.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import android.widget.ImageView

/**
 * update lambda
 */
object SecurityScanHeaderPortraitLambda1_3 : Function1<ImageView, Unit> {
	override fun invoke(imageView: ImageView) {
		animateScaleAndFade(imageView, 1.3f, 0)
	}
}
