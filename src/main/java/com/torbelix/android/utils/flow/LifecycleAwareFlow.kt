package com.torbelix.android.utils.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Collects every value while the [owner]'s [Lifecycle] is at least [Lifecycle.State.STARTED],
 * restarting the collection on each start.
 */
fun <T> Flow<T>.collectLifecycleAware(
	owner: LifecycleOwner,
	onCollect: suspend (value: T) -> Unit
): Job {
	return owner.lifecycleScope.launch {
		owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
			// cancellable() checks for cancellation before each emission, so a stop ends
			// collection even when the upstream never checks.
			cancellable().collect(onCollect)
		}
	}
}

/**
 * Collects the first value each time the [owner]'s [Lifecycle] reaches [Lifecycle.State.STARTED].
 */
fun <T> Flow<T>.collectOnceLifecycleAware(
	owner: LifecycleOwner,
	onCollect: suspend (value: T) -> Unit
): Job {
	return owner.lifecycleScope.launch {
		owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
			// The block restarts on each start, so one value is taken per start.
			take(1).collect(onCollect)
		}
	}
}

/**
 * Collects the flow in the [owner]'s lifecycle scope once its [Lifecycle] is at least
 * [Lifecycle.State.STARTED].
 *
 * Only a single [onCollect] action is performed upon collecting and then the flow is closed,
 * even across multiple starts and stops of the owner.
 */
fun <T> Flow<T>.collectSingleLifecycleAware(
	owner: LifecycleOwner,
	onCollect: suspend (value: T) -> Unit,
): Job {
	return owner.lifecycleScope.launch {
		// The block is paused rather than cancelled while stopped, so this take(1) survives stop
		// and start and runs once in total.
		owner.whenStarted {
			take(1).collect(onCollect)
		}
	}
}
