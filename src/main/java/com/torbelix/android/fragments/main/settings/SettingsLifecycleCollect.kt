/*
 * Runs the block returned by collectWhitelistState whenever the owner reaches STARTED and cancels
 * it when the lifecycle drops below STARTED; invoke suspends until the owner is destroyed.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class SettingsLifecycleCollect(private val owner: LifecycleOwner, private val flow: Flow<Boolean>, private val fragment: SettingsFragment, private val args: SettingsFragmentArgs) {
    suspend fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, collectWhitelistState(flow, fragment, args))
    }
}
