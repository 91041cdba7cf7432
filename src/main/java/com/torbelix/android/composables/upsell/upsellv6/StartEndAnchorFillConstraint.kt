/*
 * Places an item under aboveRef with its width filling the space from startAnchor to endAnchor.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class StartEndAnchorFillConstraint(
  private val aboveRef: ConstrainedLayoutReference, private val startAnchor: VerticalAnchor,
  private val endAnchor: VerticalAnchor
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(startAnchor)
      scope.end.linkTo(endAnchor)
      scope.top.linkTo(aboveRef.bottom)
      // The width comes from the anchors' distance. For example, anchors 16 and 296 give a width
      // of 280, whatever the content's size.
      scope.width= Dimension.fillToConstraints
  }
}
