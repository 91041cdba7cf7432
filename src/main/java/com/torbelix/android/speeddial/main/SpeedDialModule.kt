package com.torbelix.android.speeddial.main

import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the speed dial repository and manager as singletons of the [SingletonComponent].
 */
@Module
@InstallIn(SingletonComponent::class)
object SpeedDialModule {
  /**
   * CardsRepository singleton instance, using the provided [CardsDao] in the DI and the
   * I/O dispatcher for executing its operations.
   */
  @Provides
  @Singleton
  fun provideCardsRepository(
    dao: CardsDao,
    @IoDispatcher dispatcher: CoroutineDispatcher): CardsRepository {
    // Singleton scope means every injection site shares this one repository, built over the
    // injected DAO and the I/O dispatcher.
    return CardsRepositoryImpl(dao, dispatcher)
  }

  /**
   * SpeedDialManager singleton instance. See [SpeedDialManagerImpl] for further details.
   */
  @Provides
  @Singleton
  fun provideSpeedDialManager(): SpeedDialManager = SpeedDialManagerImpl()
}
