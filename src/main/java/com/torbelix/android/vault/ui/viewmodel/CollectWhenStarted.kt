/*
 * Forwards operation snapshots to a DownloadsCollector for the given model, restarting collection
 * whenever the owner reenters STARTED.
 */
package com.torbelix.android.vault.ui.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

// Collects the flow only while the owner is at least STARTED.
internal suspend fun collectWhenStarted(
    owner: LifecycleOwner,
    flow: Flow<MetaFsOperationSnapshot>,
    model: VaultViewModel,
) = owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // Each restart builds a fresh collector; cancellable() checks for cancellation before each
    // emitted snapshot.
    flow.cancellable().collect(DownloadsCollector(model))
}
