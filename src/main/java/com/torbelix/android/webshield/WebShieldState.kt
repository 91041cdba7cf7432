/*
 * The on/off setting, available as a current value, a suspending setter, or a Boolean flow.
 */
package com.torbelix.android.webshield

import kotlinx.coroutines.flow.Flow

interface WebShieldState {
    val isOn: Boolean
    suspend fun setOn(on: Boolean)
    val flow: Flow<Boolean>
}
