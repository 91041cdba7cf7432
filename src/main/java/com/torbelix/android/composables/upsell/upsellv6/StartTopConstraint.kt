/*
 * Constraint block that pins an item's start and top edges to the given anchors, leaving its size
 * to the content.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

class StartTopConstraint(private val startAnchor: VerticalAnchor, private val topAnchor: HorizontalAnchor) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      // There is no end or bottom link, so nothing stretches or centres the item.
      scope.start.linkTo(startAnchor)
      scope.top.linkTo(topAnchor)
  }
}
