/*
 * Named wrapper for a click callback; calling it simply forwards to onClick.
 */
package com.torbelix.android.composables.myaccount

internal class ReferAFriendPortraitOnClickLambda(
  val onClick: () -> Unit,
) : () -> Unit {
  override fun invoke() = onClick()
}
