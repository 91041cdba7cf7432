/*
 * Hilt entry point on the singleton component, letting code outside injection obtain the shared
 * CardsRepository.
 */
package com.torbelix.android.speeddial.main

import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface SpeedDialEntryPoint {
    fun cardsRepository(): CardsRepository
}
