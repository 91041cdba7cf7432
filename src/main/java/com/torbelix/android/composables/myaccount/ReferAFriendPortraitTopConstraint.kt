/*
 * Constraint that links an element's top to the below anchor and its bottom to the top of above,
 * so it sits between the two; it is centred horizontally in the parent.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ReferAFriendPortraitTopConstraint(
  val above: ConstrainedLayoutReference,
  val below: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {
  override fun invoke(channel: ConstrainScope) = channel.run {
    top.linkTo(below); bottom.linkTo(above.top); start.linkTo(parent.start); end.linkTo(parent.end)
  }
}
