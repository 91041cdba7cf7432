/*
 * Binds the AMP work manager, the suggestion and tile fetchers and the repository in the singleton
 * component, each to its Empty implementation, so one instance of each is shared across the app.
 * Callers such as retrieveAmpRepository get whatever this module binds. Putting a real
 * implementation in place means changing the matching provider here.
 */
package com.torbelix.android.amp

import com.torbelix.android.amp.suggestions.logic.AmpSuggestionFetcher
import com.torbelix.android.amp.suggestions.logic.AmpSuggestionFetcherEmpty
import com.torbelix.android.amp.tiles.data.repository.AmpRepository
import com.torbelix.android.amp.tiles.data.repository.AmpRepositoryEmpty
import com.torbelix.android.amp.tiles.logic.AmpTileFetcher
import com.torbelix.android.amp.tiles.logic.AmpTileFetcherEmpty
import com.torbelix.android.amp.tiles.logic.AmpWorkManager
import com.torbelix.android.amp.tiles.logic.AmpWorkManagerEmpty

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * Dagger keys each binding by the provider's return type, not by the function name such as
 * provideAmpManger. So only one provider per interface may exist in this component.
 */
@Module
@InstallIn(SingletonComponent::class)
object AmpModule {
	// --------------------------------------------------------------------------------------------
	// AmpWorkManager
	// --------------------------------------------------------------------------------------------

	@Provides
	@Singleton
	fun provideAmpManger(): AmpWorkManager = AmpWorkManagerEmpty()

	// --------------------------------------------------------------------------------------------
	// AmpFetcher
	// --------------------------------------------------------------------------------------------

	@Provides
	@Singleton
	fun provideAmpSuggestionFetcher(): AmpSuggestionFetcher =
		AmpSuggestionFetcherEmpty()

	/**
	 * Tile and suggestion fetchers are bound separately, so either can be replaced without
	 * touching the other.
	 */
	@Provides
	@Singleton
	fun provideAmpTileFetcher(): AmpTileFetcher = AmpTileFetcherEmpty()

	// --------------------------------------------------------------------------------------------
	// AmpRepository
	// --------------------------------------------------------------------------------------------

	@Provides
	@Singleton
	fun provideAmpTileRepository(): AmpRepository = AmpRepositoryEmpty()
}
