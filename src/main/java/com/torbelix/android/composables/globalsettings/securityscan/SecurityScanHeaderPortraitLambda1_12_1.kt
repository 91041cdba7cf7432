/*
 * Constraint block that centres the composable horizontally in the parent and fits it vertically
 * between the bottom of above and the top of below.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_12_1(
	private val above: ConstrainedLayoutReference,
	private val below: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		// Both vertical links at default size centre the composable in the gap rather than
		// stretching it to fill.
		constrainAs.top.linkTo( above.bottom )
		constrainAs.bottom.linkTo( below.top )
	}
}
