/*
 * Keeps the fragment's whitelist flags current: while the owner is STARTED the flow is collected
 * into SettingsWhitelistCollector, and collection is cancelled whenever the lifecycle falls below
 * STARTED, then restarted.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

internal class SettingsWhitelistLifecycle(private val owner: LifecycleOwner, private val flow: Flow<Boolean>, private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.cancellable().collect(SettingsWhitelistCollector(fragment))
        }
    }
}
