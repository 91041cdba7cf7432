/*
 * Hilt entry point that exposes the singleton AdBlockManager to code that cannot receive it
 * through constructor injection.
 */
package com.torbelix.android.adblock.data

import com.torbelix.android.adblock.AdBlockManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface AdBlockEntryPoint {
	fun adblockManager(): AdBlockManager
}
