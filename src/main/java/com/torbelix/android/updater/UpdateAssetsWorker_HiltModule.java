/*
 * Adds UpdateAssetsWorker's assisted factory to the singleton-component map of worker factories
 * keyed by worker class name.
 */
package com.torbelix.android.updater;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Binds the worker's assisted factory into the worker factory map.
 *
 * @see UpdateAssetsWorker_AssistedFactory
 * @see UpdateAssetsWorker
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UpdateAssetsWorker.class
)
public interface UpdateAssetsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.updater.UpdateAssetsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateAssetsWorker_AssistedFactory factory);
}
