/*
 * Assisted factory that lets the Hilt worker factory create TokenRefreshWorker instances.
 */
package com.torbelix.android.messaging;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TokenRefreshWorker_AssistedFactory extends WorkerAssistedFactory<TokenRefreshWorker> {}
