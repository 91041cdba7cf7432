package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout constraints that stretch an element to fill the vertical space between two
 * anchors. The element spans the full parent width, its top edge attached to the bottom of
 * [above], its bottom edge attached to the top of [below], and it is constrained on both width and
 * height to span the box between them.
 */
private class FillBetweenConstraints(
  private val above: ConstrainedLayoutReference,
  private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)

    scope.top.linkTo(above.bottom)
    scope.bottom.linkTo(below.top)

    // Both dimensions use fillToConstraints, so the element takes the full parent width and
    // exactly the height from above's bottom to below's top, instead of being centred.
    scope.height = Dimension.fillToConstraints
    scope.width = Dimension.fillToConstraints
  }
}
