package com.torbelix.android.repo.main.repository

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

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
