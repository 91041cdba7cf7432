/*
 * Registers the ResetWorker assisted factory in a singleton-wide map of worker factories keyed by
 * class name, so Hilt's worker factory can find it when WorkManager requests that worker.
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
    topLevelClass = ResetWorkManager.class
)
public interface ResetWorkManager_ResetWorker_HiltModule {
  /**
   * The key is the binary name with '$' for the nested class; renaming or moving ResetWorker
   * without updating it makes the lookup miss.
   */
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.jobs.ResetWorkManager$ResetWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ResetWorkManager_ResetWorker_AssistedFactory factory);
}
