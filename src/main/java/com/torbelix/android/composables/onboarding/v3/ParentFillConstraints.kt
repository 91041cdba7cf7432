/*
 * A single shared instance pins all four edges of an element to its parent.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** ConstraintLayout constraints that fill the parent completely in both dimensions. */
private object ParentFillConstraints : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) {
    scope.start.linkTo(scope.parent.start)
    scope.end.linkTo(scope.parent.end)
    scope.top.linkTo(scope.parent.top)
    scope.bottom.linkTo(scope.parent.bottom)
    // fillToConstraints lets the four links set the size, so the element matches the parent
    // instead of wrapping its content.
    scope.width = Dimension.fillToConstraints
    scope.height = Dimension.fillToConstraints
  }
}
