package com.torbelix.android.updater;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Assisted factory for {@link UpdateAssetsWorker}.
 *
 * @see UpdateAssetsWorker_HiltModule
 */
@AssistedFactory
public interface UpdateAssetsWorker_AssistedFactory
        extends WorkerAssistedFactory<UpdateAssetsWorker> {

}
