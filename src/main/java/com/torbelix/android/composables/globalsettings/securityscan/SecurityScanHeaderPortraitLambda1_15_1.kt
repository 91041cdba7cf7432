/*
 * Constraint block that centres the composable horizontally in the parent and anchors its bottom
 * to either the parent's bottom or the reference's top.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * constrainAs lambda
 */
class SecurityScanHeaderPortraitLambda1_15_1(
	private val reference: ConstrainedLayoutReference,
	private val isParentBottom: Boolean
) : Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		// For example, isParentBottom true ignores reference and sits at the parent's bottom,
		// while false places the composable directly above reference.
		constrainAs.bottom.linkTo( if (isParentBottom) constrainAs.parent.bottom else reference.top )
	}
}
