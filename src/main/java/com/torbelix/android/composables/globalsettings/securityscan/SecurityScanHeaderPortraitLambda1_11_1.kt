/*
 * Constraint block that spans the composable horizontally between the parent edges and vertically
 * between two references, from the bottom of above to the top of below.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_11_1(
	private val above: ConstrainedLayoutReference,
	private val below: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		// With both vertical edges linked and default sizing, the composable is centred in the gap
		// between above and below.
		constrainAs.top.linkTo( above.bottom )
		constrainAs.bottom.linkTo( below.top )
	}
}
