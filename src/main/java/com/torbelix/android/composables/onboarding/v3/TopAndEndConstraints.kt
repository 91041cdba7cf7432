package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope

/** ConstraintLayout constraints that align an element to the top-end corner of the parent. */
private object TopAndEndConstraints : (ConstrainScope) -> Unit {
  /**
   * Start and bottom are left unlinked, so the element keeps its own content size.
   */
  override fun invoke(scope: ConstrainScope) {
    scope.top.linkTo(scope.parent.top)
    scope.end.linkTo(scope.parent.end)
  }
}
