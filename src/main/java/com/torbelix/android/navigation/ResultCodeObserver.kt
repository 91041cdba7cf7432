package com.torbelix.android.navigation

import androidx.lifecycle.Observer

/**
 * Observer for the LiveData corresponding to results of [requestCode] request.
 *
 * @property resultNavigable reference to the [ResultNavigable] which holds the NavSharedState.
 * @property requestCode which LiveData is being observed.
 */
internal class ResultCodeObserver(
    private val resultNavigable: ResultNavigable,
    private val requestCode: String,
) : Observer<Int?> {
  /**
   * View reacts to result code's change and initiates the "callback" with the request code, result
   * code and result Bundle.
   *
   * @param resultCode (if not null) of observed request.
   */
  override fun onChanged(resultCode: Int?) {
    val navSharedState = resultNavigable.navSharedState
    // Null codes carry nothing to deliver and are skipped.
    resultCode?.let {
      // Notify the caller and cleanup all keys if negotiated for that.
      if (
          resultNavigable.onNavigationResult(
              requestCode,
              it,
              navSharedState.getResult(requestCode),
          )
      ) {
          // Cleanup runs only when the receiver agrees, so it can keep the result Bundle for later
          // handling.
          navSharedState.cleanupRequest(requestCode)
      }
    }
  }
}
