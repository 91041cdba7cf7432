package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintLayout constraints that fill the vertical space between two anchors. The top of the
 * element is attached to the bottom of [above], the bottom is attached to the top of [below], and
 * it is centered horizontally in the parent, filling the height in between.
 */
private class FillHeightBetweenAnchors(
  private val above: ConstrainedLayoutReference,
  private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(above.bottom)
    scope.bottom.linkTo(below.top)
    // Only the height fills the gap between above's bottom and below's top. The width keeps its
    // content size and is centred by the start and end links.
    scope.height = Dimension.fillToConstraints
  }
}
