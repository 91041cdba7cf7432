/*
 * Assisted factory type through which Hilt's WorkManager support builds the nested worker from the
 * Context and WorkerParameters supplied at run time.
 */
package com.torbelix.android.privacystatistics;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory extends WorkerAssistedFactory<DeleteOldStatisticsWorkManager.DeleteOldStatisticsWorker> {
}
