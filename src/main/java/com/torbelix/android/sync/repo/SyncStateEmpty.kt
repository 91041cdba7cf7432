/*
 * Keeps the confirmation state fixed at -1, since clearing and saving do nothing.
 */
package com.torbelix.android.sync.repo

import kotlinx.coroutines.flow.MutableStateFlow

class SyncStateEmpty : SyncState {

  override val syncConfirmationState =  MutableStateFlow(-1)


  override fun clearSyncConfirmationState() {}

  override fun saveSyncConfirmationState(state: Int) {}

}
