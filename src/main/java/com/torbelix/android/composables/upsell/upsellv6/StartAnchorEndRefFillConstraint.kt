/*
 * Constraint block that places an item just below aboveRef and stretches it from startAnchor to
 * endRef's start.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class StartAnchorEndRefFillConstraint(
  private val endRef: ConstrainedLayoutReference, private val aboveRef: ConstrainedLayoutReference,
  private val startAnchor: VerticalAnchor
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(startAnchor)
      scope.end.linkTo(endRef.start)
      scope.top.linkTo(aboveRef.bottom)
      // fillToConstraints makes the width equal to the gap between startAnchor and endRef's start,
      // not the content's own width.
      scope.width= Dimension.fillToConstraints
  }
}
