/*
 * Constraint block that places an item in sideRef's column and rowRef's row, for use as a
 * constrainAs lambda.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class SideRowRefsConstraint(
  private val sideRef: ConstrainedLayoutReference, private val rowRef: ConstrainedLayoutReference
) : (
	ConstrainScope
) -> Unit {

  override fun invoke(scope: ConstrainScope) {
      // The width is left unset, so linking both edges centres the item between sideRef's start
      // and end.
      scope.start.linkTo(sideRef.start)
      scope.end.linkTo(sideRef.end)
      // Linking both top and bottom centres the item vertically within rowRef's height.
      scope.top.linkTo(rowRef.top)
      scope.bottom.linkTo(rowRef.bottom)
  }
}
