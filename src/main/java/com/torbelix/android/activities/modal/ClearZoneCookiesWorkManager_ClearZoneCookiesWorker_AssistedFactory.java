/*
 * Declares the assisted factory type that creates ClearZoneCookiesWorker instances from a Context
 * and WorkerParameters.
 */
package com.torbelix.android.activities.modal;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory extends WorkerAssistedFactory<ClearZoneCookiesWorkManager.ClearZoneCookiesWorker> {
}
