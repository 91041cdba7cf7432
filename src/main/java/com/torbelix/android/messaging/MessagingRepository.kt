package com.torbelix.android.messaging

import kotlinx.coroutines.flow.SharedFlow

/**
 * Stores the messaging setup and the timestamp of the last message, and schedules the token
 * refresh.
 */
interface MessagingRepository {
    val lastTimestamp: Float

    fun loadMessengerSetup(): SharedFlow<MessengerSetup>

    fun reloadSetup(accessToken: String?)

    fun saveLastTimestamp(timestamp: Float?)

    fun saveMessengerSetup(setup: MessengerSetup?)
}
