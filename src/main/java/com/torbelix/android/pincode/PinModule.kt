package com.torbelix.android.pincode

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.App
import com.torbelix.android.utils.datastore.PreferencesDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/** Pin Code related providers. */
@Module
@InstallIn(SingletonComponent::class)
object PinModule {
  /**
   * Provides [BiometricsManager] instance.
   *
   * @param context is the [Application]'s context.
   * @param dataStore for underlying preferences.
   * @param ioDispatcher for coroutine execution.
   * @return [BiometricsManager] Singleton instance.
   */
  @Provides
  @Singleton
  fun provideBiometricsManager(
    @ApplicationContext context: Context,
    @PreferencesDataStore dataStore: DataStore<Preferences>,
    @IoDispatcher ioDispatcher: CoroutineDispatcher,
  ): BiometricsManager = BiometricsManager(context, ioDispatcher, dataStore)

  /**
   * Provides [BlockManager] instance.
   *
   * @param ioDispatcher for coroutine execution.
   * @param dataStore for underlying preferences.
   * @return [BlockManager] Singleton instance.
   */
  @Provides
  @Singleton
  fun provideBlockManager(
      @IoDispatcher ioDispatcher: CoroutineDispatcher,
      @PreferencesDataStore dataStore: DataStore<Preferences>,
  ): BlockManager = BlockManager(ioDispatcher, dataStore)

  /**
   * Provides [TimeoutManager] instance.
   *
   * @param dataStore for underlying preferences.
   * @param ioDispatcher for coroutine execution.
   * @return [TimeoutManager] Singleton instance.
   */
  @Provides
  @Singleton
  fun provideTimeoutManager(
      @PreferencesDataStore dataStore: DataStore<Preferences>,
      @IoDispatcher ioDispatcher: CoroutineDispatcher,
  ): TimeoutManager = TimeoutManager(ioDispatcher, dataStore)
}

/**
 * Retrieves [PinManager] instance.
 *
 * @param appContext to use for entry point pick.
 * @return [PinManager] instance.
 */
fun retrievePinManager(@ApplicationContext appContext: Context = App.instance): PinManager =
    EntryPointAccessors.fromApplication(
            appContext,
            PinEntryPoint::class.java,
        )
        .pinManager()
