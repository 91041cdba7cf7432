/*
 * Constraint block that pins all four edges of the composable to the matching edges of the given
 * reference, placing it over that reference.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_1(private val reference: ConstrainedLayoutReference) :
	Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		// With default sizing, linking top and bottom (and start and end) to one reference centres
		// the composable on it.
		constrainAs.top.linkTo( reference.top )
		constrainAs.bottom.linkTo( reference.bottom )
		constrainAs.start.linkTo( reference.start )
		constrainAs.end.linkTo( reference.end )
	}
}
