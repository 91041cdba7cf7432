/*
 * Lets code without injection fetch ClientVM from the app's singleton Hilt component.
 */
package com.torbelix.android.client.model

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface ClientEntryPoint {
    fun clientManager(): ClientVM
}
