package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout constraints that place an element in the vertical gap between two anchors. The
 * element is centered horizontally in the parent with its top edge attached to the bottom of
 * [above] and its bottom edge attached to the top of [below].
 */
private class GapBetweenAnchors(
  private val above: ConstrainedLayoutReference,
  private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(above.bottom)
    // No dimension is set, so the element keeps its content size and is centred in the gap. If it
    // is taller than the gap, it overflows equally above and below.
    scope.bottom.linkTo(below.top)
  }
}
