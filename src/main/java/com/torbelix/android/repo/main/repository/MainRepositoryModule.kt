package com.torbelix.android.repo.main.repository

import android.content.Context
import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.main.dao.BookmarkDao
import com.torbelix.android.repo.main.dao.ZoneDao
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.utils.App
import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher

@Module
@InstallIn(SingletonComponent::class)
object MainRepositoryModule {

    /**
     * The injected Context is not passed to the constructor.
     */
    @Provides
    @Singleton
    fun provideBookmarkRepository(
        dao: BookmarkDao,
        @IoDispatcher dispatcher: CoroutineDispatcher,
        @ApplicationContext context: Context,
        prefPropsRepository: PrefPropsRepository,
    ): BookmarkRepository = BookmarkRepository(dao, dispatcher, prefPropsRepository)

    @Provides
    @Singleton
    fun provideZoneRepository(
        dao: ZoneDao,
        @IoDispatcher dispatcher: CoroutineDispatcher,
    ): ZoneRepository = ZoneRepository(dao, dispatcher)

    @Provides
    @Singleton
    fun providesMetaFsRepository(
        dao: MetaFsDao,
        zoneDao: ZoneDao,
        globalPropsRepository: GlobalPropsRepository,
        @IoDispatcher dispatcher: CoroutineDispatcher): MetaFsRepository =
        MetaFsRepository(dao, zoneDao, globalPropsRepository, dispatcher)

    /**
     * Gives code that Hilt cannot inject directly a way to reach the same singleton repositories.
     * Callers obtain it from the application-level entry point accessor.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface MainEntryPoint {
        fun bookmarkRepository(): BookmarkRepository
        fun zoneRepository(): ZoneRepository
    }
}

/**
 * Accessor for the Main repository level components to be reused in classes that are outside the
 * direct reach of the typical compile-time processed @AndroidEntryPoint mechanism.
 *
 * @param[appContext] _Optional_ explicit `AppContext`.
 */
fun retrieveBookmarkRepository(@ApplicationContext appContext: Context = App.getInstance()) =
	EntryPointAccessors.fromApplication(appContext, MainRepositoryModule.MainEntryPoint::class.java)
		.bookmarkRepository()

/**
 * Accessor for the Main repository level components to be reused in classes that are outside the
 * direct reach of the typical compile-time processed @AndroidEntryPoint mechanism.
 *
 * @param[appContext] _Optional_ explicit `AppContext`.
 */
fun retrieveZoneRepository(@ApplicationContext appContext: Context = App.getInstance()) =
	EntryPointAccessors.fromApplication(appContext, MainRepositoryModule.MainEntryPoint::class.java)
		.zoneRepository()
