/*
 * Positions an item horizontally within sideRef's span and vertically within rowRef's span, usable
 * wherever a ConstrainScope lambda is expected.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SideRowRefsConstraintB(
  private val sideRef: ConstrainedLayoutReference, private val rowRef: ConstrainedLayoutReference
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      // No size is set, so the item keeps its content size and is centred in both directions.
      scope.start.linkTo(sideRef.start)
      scope.end.linkTo(sideRef.end)
      scope.top.linkTo(rowRef.top)
      scope.bottom.linkTo(rowRef.bottom)
  }
}
