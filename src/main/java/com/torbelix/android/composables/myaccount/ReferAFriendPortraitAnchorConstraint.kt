/*
 * Constraint that puts an element's bottom on the top of below and centres it horizontally between
 * the parent's start and end.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ReferAFriendPortraitAnchorConstraint(
  val below: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
  override fun invoke(channel: ConstrainScope) = channel.run {
    bottom.linkTo(below.top); start.linkTo(parent.start); end.linkTo(parent.end)
  }
}
