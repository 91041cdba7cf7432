/*
 * Constraint block that places the composable centred horizontally in the parent, with its top
 * tied to above's bottom and its bottom to below's top.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_13_1(
	private val above: ConstrainedLayoutReference,
	private val below: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		// Since height keeps its default size, these two links centre the composable between the
		// two references.
		constrainAs.top.linkTo( above.bottom )
		constrainAs.bottom.linkTo( below.top )
	}
}
