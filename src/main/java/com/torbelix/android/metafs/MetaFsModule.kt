/*
 * Provides the singleton MetaFsManager to Hilt, built from the injection helper, global props
 * repository, MetaFs repository and IO dispatcher. As a side effect, it keeps the application
 * context in a static field.
 */
package com.torbelix.android.metafs

import android.content.Context
import com.torbelix.android.metafs.data.MetaFsInjectionHelper
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object MetaFsModule {
  /**
   * Only provideMetaFsManager sets this field, so reading it before the manager is first provided
   * throws UninitializedPropertyAccessException.
   */
  @ApplicationContext
  lateinit var context: Context

  @Provides
  @Singleton
  fun provideMetaFsManager(
    @ApplicationContext context: Context,
    metaFsInjectionHelper: MetaFsInjectionHelper,
    globalPropsRepository: GlobalPropsRepository,
    metaFsRepository: MetaFsRepository,
    @IoDispatcher ioDispatcher: CoroutineDispatcher
  ): MetaFsManager {
    // The guard keeps the first context stored, so later calls cannot replace it.
    if (!this::context.isInitialized) {
      this.context = context
    }
    return MetaFsManager(
      injectionHelper = metaFsInjectionHelper,
      globalPropsRepository = globalPropsRepository,
      ioDispatcher = ioDispatcher,
      metaFsRepository = metaFsRepository
    )
  }
}
