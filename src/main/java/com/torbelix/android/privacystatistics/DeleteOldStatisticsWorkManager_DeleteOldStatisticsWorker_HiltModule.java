/*
 * Registers the worker's assisted factory in a multibound map of worker factories in the singleton
 * component, keyed by the worker's binary class name.
 */
package com.torbelix.android.privacystatistics;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = DeleteOldStatisticsWorkManager.class
)
@Module
@InstallIn(SingletonComponent.class)
public interface DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_HiltModule {
  /**
   * The key uses the $ form of the nested class name, matching Class.getName; if it differed from
   * the worker class name WorkManager passes when creating workers, this factory would not be
   * found.
   */
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.privacystatistics.DeleteOldStatisticsWorkManager$DeleteOldStatisticsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeleteOldStatisticsWorkManager_DeleteOldStatisticsWorker_AssistedFactory factory);
}
