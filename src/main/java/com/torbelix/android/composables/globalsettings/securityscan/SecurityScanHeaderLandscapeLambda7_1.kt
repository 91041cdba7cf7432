/*
 * Constraint block that pins all four edges of the composable to the matching edges of the given
 * reference, so it takes that reference's position.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderLandscapeLambda7_1(private val reference: ConstrainedLayoutReference) :
	Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		// Linking both opposite edges to one reference centres rather than stretches, since the
		// size stays at its default.
		constrainAs.top.linkTo( reference.top )
		constrainAs.bottom.linkTo( reference.bottom )
		constrainAs.start.linkTo( reference.start )
		constrainAs.end.linkTo( reference.end )
	}
}
