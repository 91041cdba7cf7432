/*
 * Owns a WebShieldAgentImpl and keeps it opened or closed to match WebShieldState. It does this
 * once at construction, based on isOn, and then for each value of the state flow while the process
 * is started. Every open or close runs on the IO dispatcher under one mutex, so no two of them run
 * at the same time.
 */
package com.torbelix.android.webshield

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class WebShieldManagerImpl(
    @ApplicationContext context: Context,
    override val state: WebShieldState
) : WebShieldManager {

    override val available = true
    override val agent = if (available) WebShieldAgentImpl(context) else null
    override val paidFeature = false

    /**
     * Serializes open and close calls launched from separate coroutines, so a file copy and client
     * creation cannot interleave with a close.
     */
    private val agentLock = Mutex()

    init {
        if (available) {
            // Read once here, and the launched coroutine acts on this snapshot.
            val isOn = state.isOn
            CoroutineScope(Dispatchers.IO).launch {
                agentLock.withLock { if (isOn) agent?.openAgent() else agent?.closeAgent() }
            }

            // register changes
            with(state.flow) {
                ProcessLifecycleOwner.get().lifecycleScope.launch {
                    // Collection is cancelled when the process drops below STARTED and begins
                    // again when it returns.
                    ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                        cancellable().collect {
                            CoroutineScope(Dispatchers.IO).launch {
                                agentLock.withLock { if (it) agent?.openAgent() else agent?.closeAgent() }
                            }
                        }
                    }
                }
            }
        }
    }
}
