/*
 * Constraint block that anchors the composable to the parent's bottom and stretches its width
 * across the space between the parent's start and end.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * constrainAs lambda
 */
object SecurityScanHeaderPortraitLambda1_16 : Function1<ConstrainScope, Unit> {
	override fun invoke(
		constrainAs: ConstrainScope
	) {
		constrainAs.start.linkTo( constrainAs.parent.start )
		constrainAs.end.linkTo( constrainAs.parent.end )
		constrainAs.bottom.linkTo( constrainAs.parent.bottom )
		// fillToConstraints makes the width follow the start and end links instead of the content
		// size.
		constrainAs.width = Dimension.fillToConstraints
	}
}
