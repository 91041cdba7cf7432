/*
 * Adds BlogNewsWorker's assisted factory to the app-wide map of worker factories, keyed by the
 * worker's fully qualified class name. Hilt's worker factory can then create the worker when it is
 * asked for by that name.
 */
package com.torbelix.android.widgets.blognews;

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
    topLevelClass = BlogNewsWorker.class
)
public interface BlogNewsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.torbelix.android.widgets.blognews.BlogNewsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BlogNewsWorker_AssistedFactory factory);
}
