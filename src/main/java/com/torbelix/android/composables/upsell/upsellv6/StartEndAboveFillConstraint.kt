/*
 * Constraint block that places an item just below aboveRef and stretches it across the space
 * between two vertical anchors.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class StartEndAboveFillConstraint(
  private val aboveRef: ConstrainedLayoutReference, private val startAnchor: VerticalAnchor,
  private val endAnchor: VerticalAnchor
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(startAnchor)
      scope.end.linkTo(endAnchor)
      scope.top.linkTo(aboveRef.bottom)
      // Without fillToConstraints, the item would keep its content width and be centred between
      // the anchors instead of filling them.
      scope.width= Dimension.fillToConstraints
  }
}
