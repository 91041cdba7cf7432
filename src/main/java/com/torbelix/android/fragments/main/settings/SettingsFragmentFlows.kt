package com.torbelix.android.fragments.main.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.repo.main.models.TabModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

/** Applies each active zone id to [fragment] while [owner] is started. */
internal suspend fun Flow<Long?>.collectZoneIdFlow(owner: LifecycleOwner, fragment: SettingsFragment, args: SettingsFragmentArgs) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectZone(fragment, args) }

/** Re-reads the host's whitelist state on every ad-block change while [owner] is started. */
internal suspend fun Flow<Boolean>.collectAdBlockChangeFlow(owner: LifecycleOwner, fragment: SettingsFragment) =
    SettingsWhitelistLifecycle(owner, this, fragment)()

/** Opens the first created tab in the browser once [owner] is started. */
internal suspend fun Flow<TabModel?>.collectSingleLifecycleAware(owner: LifecycleOwner, fragment: SettingsFragment) =
    SettingsBrowserLifecycle(owner, this, fragment)()

/** The block [SettingsLifecycleCollect] repeats: whitelist changes go to [SettingsWhitelistCollector]. */
internal fun collectWhitelistState(flow: Flow<Boolean>, fragment: SettingsFragment, args: SettingsFragmentArgs): suspend CoroutineScope.() -> Unit =
    { flow.cancellable().collect(SettingsWhitelistCollector(fragment)) }
