/*
 * Builds NavDirections for three global navigation actions by wrapping the given arguments in
 * ActionGlobalToPin, ActionGlobalToLogin and ActionGlobalToSyncTurnon objects.
 */
package com.torbelix.android.ui

import androidx.navigation.NavDirections
import com.torbelix.android.client.model.Session

class MainNavigationDirections {
  companion object {
    /**
     * reason defaults to null when callers omit it.
     */
    fun actionGlobalToPin(
      action: String,
      requestCode: String?,
      reason: String? = null
    ): NavDirections = ActionGlobalToPin(action, requestCode, reason)

    fun actionGlobalToLogin(requestCode: String): NavDirections =
      ActionGlobalToLogin(requestCode)

    fun actionGlobalToSyncTurnon(session: Session): NavDirections =
      ActionGlobalToSyncTurnon(session)
  }

}
