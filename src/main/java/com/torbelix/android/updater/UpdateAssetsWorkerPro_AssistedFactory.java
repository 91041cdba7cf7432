package com.torbelix.android.updater;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Assisted factory for {@link UpdateAssetsWorkerPro}.
 *
 * @see UpdateAssetsWorkerPro_HiltModule
 */
@AssistedFactory
public interface UpdateAssetsWorkerPro_AssistedFactory
        extends WorkerAssistedFactory<UpdateAssetsWorkerPro> {

}
