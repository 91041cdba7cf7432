package com.torbelix.android.fragments.main

import kotlinx.coroutines.flow.FlowCollector

/** Starts the zone's sync jobs once sync is on for the data type that was asked for. */
internal class SyncUpdateCollector(
    private val viewModel: SyncViewModel,
    private val zoneId: Long,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) viewModel.startSyncJobs(zoneId)
    }
}
