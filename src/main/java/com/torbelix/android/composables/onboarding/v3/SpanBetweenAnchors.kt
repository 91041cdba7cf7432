package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout constraints that span an element vertically between two anchors. The element's
 * top is attached to the bottom of [above], its bottom is attached to the bottom of [below], and it
 * is centered horizontally in the parent. The element sizes itself to its own content.
 */
private class SpanBetweenAnchors(
  private val above: ConstrainedLayoutReference,
  private val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(above.bottom)
    // Unlike the gap constraints, the bottom links to below's bottom rather than its top, so the
    // span covers below's height too.
    scope.bottom.linkTo(below.bottom)
  }
}
