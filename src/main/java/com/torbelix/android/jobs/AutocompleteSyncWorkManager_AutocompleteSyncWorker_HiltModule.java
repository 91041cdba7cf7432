/*
 * Registers the AutocompleteSyncWorker assisted factory in the singleton component's
 * worker-factory map, keyed by the worker's binary class name, so a lookup by that class name
 * finds this factory.
 */
package com.torbelix.android.jobs;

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
    topLevelClass = AutocompleteSyncWorkManager.class
)
public interface AutocompleteSyncWorkManager_AutocompleteSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.jobs.AutocompleteSyncWorkManager$AutocompleteSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      AutocompleteSyncWorkManager_AutocompleteSyncWorker_AssistedFactory factory);
}
