/*
 * Exposes the Hilt singleton AmpRepository through an entry point, so code that Hilt cannot inject
 * can still fetch it.
 */
package com.torbelix.android.amp

import android.content.Context

import com.torbelix.android.amp.tiles.data.repository.AmpRepository
import com.torbelix.android.utils.App

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/** Hands the singleton AmpRepository to code outside Hilt injection. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AmpEntryPoint {
	fun ampRepository(): AmpRepository
}

/**
 * Each call resolves the entry point from the application component again. The context defaults to
 * App.instance.
 */
fun retrieveAmpRepository(
	@ApplicationContext appContext: Context = App.instance
): AmpRepository = EntryPointAccessors
	.fromApplication(appContext, AmpEntryPoint::class.java)
	.ampRepository()
