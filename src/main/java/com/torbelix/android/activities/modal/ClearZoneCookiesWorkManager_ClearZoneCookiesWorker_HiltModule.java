/*
 * Adds the worker's assisted factory to a singleton-wide map of worker factories keyed by class
 * name, so a lookup by the worker's class name finds it.
 */
package com.torbelix.android.activities.modal;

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
    topLevelClass = ClearZoneCookiesWorkManager.class
)
public interface ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_HiltModule {
  /**
   * The key is the binary name, with $ marking the nested class. It must match the worker's class
   * name exactly, or the lookup misses.
   */
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.activities.modal.ClearZoneCookiesWorkManager$ClearZoneCookiesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ClearZoneCookiesWorkManager_ClearZoneCookiesWorker_AssistedFactory factory);
}
