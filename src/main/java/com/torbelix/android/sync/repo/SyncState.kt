package com.torbelix.android.sync.repo

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Class responsible for managing on-memory sync state kept by the app.
 */
interface SyncState {

  /**
   * Exposed as mutable, so holders of the flow can also write it directly.
   */
  val syncConfirmationState: MutableStateFlow<Int>

  fun clearSyncConfirmationState()

  fun saveSyncConfirmationState(state: Int)
}
