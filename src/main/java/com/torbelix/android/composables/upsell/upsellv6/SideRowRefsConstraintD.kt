/*
 * Lines up an item with the horizontal bounds of one reference and the vertical bounds of another,
 * as a ConstrainScope lambda.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SideRowRefsConstraintD(
  private val sideRef: ConstrainedLayoutReference, private val rowRef: ConstrainedLayoutReference
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      scope.start.linkTo(sideRef.start)
      scope.end.linkTo(sideRef.end)
      // If the item is taller than rowRef, it overflows evenly above and below rowRef rather than
      // being clipped.
      scope.top.linkTo(rowRef.top)
      scope.bottom.linkTo(rowRef.bottom)
  }
}
