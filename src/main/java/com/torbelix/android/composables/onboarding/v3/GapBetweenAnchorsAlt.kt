package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout constraints that place an element in the vertical gap between two anchors. The
 * element is centered horizontally in the parent, with its top edge attached to [above]'s bottom
 * and its bottom edge attached to [below]'s top.
 */
private class GapBetweenAnchorsAlt(
  private val above: ConstrainedLayoutReference,
  private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  /**
   * Same links as GapBetweenAnchors: a content-sized element centred horizontally in the parent
   * and vertically between above and below.
   */
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(above.bottom)
    scope.bottom.linkTo(below.top)
  }
}
