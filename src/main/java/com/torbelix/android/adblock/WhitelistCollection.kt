/*
 * Feeds three flows into WhitelistVM state, each in its own coroutine on the owner's
 * lifecycleScope. repeatOnLifecycle cancels each collection when the owner drops below STARTED and
 * restarts it on return. Each call launches three more collectors.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.adblock

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torbelix.android.utils.logd
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch

/**
 * Collects, while [owner] is at least started:
 *
 * 1. the global whitelist pattern => [setGlobalWhitelist]
 * 2. the local whitelist count => [applyState]
 * 3. the profile ordinal => [currentProfile]
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun WhitelistVM.startWhitelistCollection(owner: LifecycleOwner,
                                                  localCounts: Flow<Long?>) {

  // Built once, outside the loop, so each STARTED cycle collects this same flow again.
  val globalPatterns = repository.loadGlobalWhitelistPattern("%")
  owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      globalPatterns
        .cancellable()
        .collect { setGlobalWhitelist(it) }
    }
  }

  // Null ids are skipped, and each new id cancels the previous count flow; localWhitelistId is
  // assigned before loadLocalWhitelistCount is called.
  val localCountFlows = localCounts
    .filterNotNull()
    .flatMapLatest {
      localWhitelistId = it
      repository.loadLocalWhitelistCount()
    }
    .distinctUntilChanged()
  owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      localCountFlows
        .cancellable()
        .collect { count ->
          logd { "local whitelist count changed to $count" }
          applyState.value = true
        }
    }
  }

  val flow = preferences.state.profileOrdinalFlow
  owner.lifecycleScope.launch {
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      flow
        .cancellable()
        .collect { ordinal ->
          currentProfile = AdBlockProfile.forOrdinal(ordinal)
        }
    }
  }
}
