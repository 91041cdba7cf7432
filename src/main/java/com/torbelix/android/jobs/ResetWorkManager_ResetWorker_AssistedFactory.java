/*
 * Declares the factory type through which Hilt builds ResetWorker from a run's Context and
 * WorkerParameters.
 */
package com.torbelix.android.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ResetWorkManager_ResetWorker_AssistedFactory extends WorkerAssistedFactory<ResetWorkManager.ResetWorker> {
}
