/*
 * Declares the assisted factory type that turns a context and WorkerParameters into an
 * AuthLoaderWorker.
 */
package com.torbelix.android.jobs;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AuthLoaderWorkManager_AuthLoaderWorker_AssistedFactory extends WorkerAssistedFactory<AuthLoaderWorkManager.AuthLoaderWorker> {
}
