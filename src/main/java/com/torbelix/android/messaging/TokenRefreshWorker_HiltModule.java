/*
 * Puts the TokenRefreshWorker assisted factory into the singleton map of worker factories, keyed
 * by the worker's fully qualified class name, which is the name the Hilt worker factory looks up
 * when asked for a worker.
 */
package com.torbelix.android.messaging;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = TokenRefreshWorker.class
)
public interface TokenRefreshWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.messaging.TokenRefreshWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TokenRefreshWorker_AssistedFactory factory);
}
