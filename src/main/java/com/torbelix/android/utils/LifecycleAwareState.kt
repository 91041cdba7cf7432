package com.torbelix.android.utils

import android.annotation.SuppressLint

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Collects only while the lifecycle is at least STARTED. T : R lets the initial value be wider, so
 * a Flow<String> with null gives State<String?>.
 */
@Composable
@JvmOverloads
fun <T : R, R> Flow<T>.collectAsStateLifecycleAware(
    initialValue: R,
    context: CoroutineContext = EmptyCoroutineContext
): State<R> {
    return this.rememberFlow().collectAsState(initialValue, context)
}


/**
 * Collects values from this [StateFlow] and represents them as Compose [State]
 * in a lifecycle-aware manner.
 *
 * This [StateFlow] is collected every time the current [LifecycleOwner]'s state is at least [Lifecycle.State.STARTED]
 * and stops collection when its state falls below [Lifecycle.State.STARTED].
 *
 * The [StateFlow.value] is used as an initial value. Every time there would be
 * a new value posted into the [StateFlow] the returned [State] will be updated causing recomposition
 * of every [State.value] usage.
 *
 * @param context [CoroutineContext] to use for collection.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun <T> StateFlow<T>.collectAsStateLifecycleAware(
    context: CoroutineContext = EmptyCoroutineContext
): State<T> = collectAsStateLifecycleAware(
    initialValue = value,
    context = context
)

/** Function form of the extensions above, for callers that pass the flow as an argument. */
@Composable
fun <T> collectAsStateLifecycleAware(flow: StateFlow<T>): State<T> = flow.collectAsStateLifecycleAware()

@Composable
fun <T : R, R> collectAsStateLifecycleAware(flow: Flow<T>, initialValue: R): State<R> =
    flow.collectAsStateLifecycleAware(initialValue)

@Composable
fun <T> Flow<T>.rememberFlow(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current): Flow<T> {
    // Keyed on the flow and the owner so recomposition reuses one wrapped flow. A new wrapper each
    // time would restart collection.
    return remember(this, lifecycleOwner) {
        flowWithLifecycle(
            lifecycle = lifecycleOwner.lifecycle,
            minActiveState = Lifecycle.State.STARTED
        )
    }
}
