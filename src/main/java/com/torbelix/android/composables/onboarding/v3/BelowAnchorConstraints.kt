package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * ConstraintLayout constraints that position an element below the given [anchor] within the parent,
 * centered horizontally and constrained between the anchor and the parent's bottom.
 */
private class BelowAnchorConstraints(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    // Linking top to the anchor and bottom to the parent centres the content-sized element
    // vertically in the space below the anchor.
    scope.top.linkTo(anchor.bottom)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
