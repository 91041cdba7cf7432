/*
 * Registers the Pro worker's assisted factory in the map that a WorkManager worker factory
 * consults by class name, so UpdateAssetsWorkerPro can be built with its injected clients.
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
 * @see UpdateAssetsWorkerPro_AssistedFactory
 * @see UpdateAssetsWorkerPro
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = UpdateAssetsWorkerPro.class
)
public interface UpdateAssetsWorkerPro_HiltModule {
  /**
   * The key must equal the worker's fully qualified class name; renaming or moving the class
   * without updating it leaves lookups without a match.
   */
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.updater.UpdateAssetsWorkerPro")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      UpdateAssetsWorkerPro_AssistedFactory factory);
}
