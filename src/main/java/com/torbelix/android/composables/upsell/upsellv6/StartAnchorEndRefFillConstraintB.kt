/*
 * Places an item directly below aboveRef, with its width spanning from a vertical anchor to where
 * endRef begins.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class StartAnchorEndRefFillConstraintB(
  private val endRef: ConstrainedLayoutReference, private val aboveRef: ConstrainedLayoutReference,
  private val startAnchor: VerticalAnchor
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(startAnchor)
      scope.end.linkTo(endRef.start)
      // Only the top is linked, so the height follows the content and the item hangs from
      // aboveRef's bottom edge.
      scope.top.linkTo(aboveRef.bottom)
      scope.width= Dimension.fillToConstraints
  }
}
