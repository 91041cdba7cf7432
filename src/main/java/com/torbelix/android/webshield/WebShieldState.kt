package com.torbelix.android.webshield

import kotlinx.coroutines.flow.Flow

/**
 * isOn is read once at manager start; getFlow drives later open and close.
 */
interface WebShieldState {
    fun isOn(): Boolean
    suspend fun setOn(on: Boolean)
    fun getFlow(): Flow<Boolean>
}
