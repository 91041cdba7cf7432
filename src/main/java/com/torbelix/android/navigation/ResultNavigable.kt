package com.torbelix.android.navigation

import android.os.Bundle

/** Components that act as result providers and/or receivers. */
interface ResultNavigable {
  /** NavSharedState instance to access. */
  val navSharedState: NavSharedState

  /**
   * Callback for the observer to call when a result is set into SavedStateHandle.
   *
   * @param requestCode the result id specified in SavedStateHandle.
   * @param resultCode the result code specified in SavedStateHandle.
   * @param result the result bundle. Can be null.
   * @return whether to cleanup the request's savedStateHandle keys. Return false if the implementer
   *   wants to implement further logic before SavedStateHandle cleanup.
   */
  fun onNavigationResult(requestCode: String, resultCode: Int, result: Bundle?): Boolean
}
