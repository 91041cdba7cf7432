/*
 * Declares a singleton-scoped contract for speed-dial cards. It offers a synchronous lookup that
 * may return null, Flow-based loaders and mutators that emit their results to collectors, and
 * helpers for favicons and host roots. updateMissingFavicons is marked for worker-thread callers.
 */
package com.torbelix.android.speeddial.main.data.repository

import androidx.annotation.WorkerThread

import com.torbelix.android.speeddial.main.data.model.SpeedDial

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow

@Singleton
interface CardsRepository {

	// GETTER'S

	fun getSpeedDial(id : Long) : SpeedDial?


	// FLOW LOADER'S

	fun loadSpeedDials() : Flow<List<SpeedDial>>

	fun loadSpeedDial(id : Long) : Flow<SpeedDial?>


	// MUTATOR'S

	fun insertSpeedDial(
		url : String,
		name : String?,
		impressionUrl : String?,
		faviconId : Long,
		faviconUrl : String?
	) : Flow<SpeedDial?>

	fun updateSpeedDial(speedDial : SpeedDial) : Flow<SpeedDial?>

	fun removeSpeedDial(speedDial : SpeedDial?) : Flow<List<SpeedDial>>


	// HELPER'S

	@WorkerThread
	fun updateMissingFavicons(forPageUrl : String, faviconUrl : String, faviconId : Long)

	fun getHostRootForUrl(url : String) : String


	fun getSpeedDials() : List<SpeedDial>
}
