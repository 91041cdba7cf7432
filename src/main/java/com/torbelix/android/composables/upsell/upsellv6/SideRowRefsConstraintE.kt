/*
 * Constraint block that centres an item horizontally on sideRef and vertically on rowRef.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SideRowRefsConstraintE(
  private val sideRef: ConstrainedLayoutReference, private val rowRef: ConstrainedLayoutReference
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      // Pairs of opposite links with no dimension override give a centred, content-sized item on
      // each axis.
      scope.start.linkTo(sideRef.start)
      scope.end.linkTo(sideRef.end)
      scope.top.linkTo(rowRef.top)
      scope.bottom.linkTo(rowRef.bottom)
  }
}
