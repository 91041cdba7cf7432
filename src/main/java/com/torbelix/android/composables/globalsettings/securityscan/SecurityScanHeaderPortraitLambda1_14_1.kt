/*
 * Constraint block that centres the composable horizontally in the parent and places its bottom on
 * the reference's top.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_14_1(private val reference: ConstrainedLayoutReference) :
	Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		// No top link is set, so the composable's own height decides how far up it reaches from
		// the reference.
		constrainAs.bottom.linkTo( reference.top )
	}
}
