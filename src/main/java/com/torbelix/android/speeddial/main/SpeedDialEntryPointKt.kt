/*
 * Fetches CardsRepository from the Hilt singleton component through SpeedDialEntryPoint, using
 * App.instance when no context is passed, for callers that cannot receive injection.
 */
@file:JvmName("SpeedDialEntryPointKt")

package com.torbelix.android.speeddial.main

import android.content.Context
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

fun retrieveCardsRepository(
    @ApplicationContext appContext: Context = App.instance
): CardsRepository =
    EntryPointAccessors.fromApplication(appContext, SpeedDialEntryPoint::class.java)
        .cardsRepository()
