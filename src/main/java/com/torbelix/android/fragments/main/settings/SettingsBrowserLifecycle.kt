/*
 * Navigates to the browser at most once: after the owner reaches STARTED, the flow's first tab
 * goes to SettingsBrowserNavCollector, which ignores null.
 */
package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.torbelix.android.repo.main.models.TabModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.take

internal class SettingsBrowserLifecycle(private val owner: LifecycleOwner, private val flow: Flow<TabModel?>, private val fragment: SettingsFragment) {
    suspend operator fun invoke() {
        owner.whenStarted { flow.take(1).collect(SettingsBrowserNavCollector(fragment)) }
    }
}
