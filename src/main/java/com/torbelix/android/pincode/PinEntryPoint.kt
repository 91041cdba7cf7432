package com.torbelix.android.pincode

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** PinManager entry point, used by [retrievePinManager]. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface PinEntryPoint {
  /** Returns PinManager instance. */
  fun pinManager(): PinManager
}
