/*
 * Constraint block that aligns an item to sideRef's column and rowRef's row by linking all four
 * edges.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SideRowRefsConstraintC(
  private val sideRef: ConstrainedLayoutReference, private val rowRef: ConstrainedLayoutReference
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(sideRef.start)
      scope.end.linkTo(sideRef.end)
      scope.top.linkTo(rowRef.top)
      scope.bottom.linkTo(rowRef.bottom)
  }
}
