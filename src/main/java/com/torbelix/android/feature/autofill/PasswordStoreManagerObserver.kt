/*
 * Publishes the saved password form count each time the engine reports that the list is available.
 * The flow replays the latest count to new collectors and drops the oldest value on overflow, so
 * tryEmit never suspends.
 */
package com.torbelix.android.feature.autofill

import com.torbelix.xwalk.refactor.XWalkPasswordStoreManager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

object PasswordStoreManagerObserver : XWalkPasswordStoreManager.Observer {
    private val sizeFlow = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Returns the mutable flow itself. Before the first callback, collectors receive no replayed
     * value.
     */
    val size get() = sizeFlow

    override fun xWalkPasswordFormListAvailable() {
        sizeFlow.tryEmit(XWalkPasswordStoreManager.getInstance().allXWalkPasswordForm.size)
    }
}
