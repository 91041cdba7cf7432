/*
 * Centers an element horizontally in the parent and vertically between [above]'s bottom and the
 * parent's bottom.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BelowAnchorToParentBottom(
  private val above: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    // Height stays unset, so the element centers within this span.
    scope.top.linkTo(above.bottom)
    scope.bottom.linkTo(scope.parent.bottom)
  }
}
