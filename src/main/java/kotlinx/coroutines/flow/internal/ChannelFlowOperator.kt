package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext

/**
 * @suppress **This an internal API and should not be used from general code.**
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val a: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope))

    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path when channel creation is optional
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            // An unchanged merged context needs no switch, so collect directly without a channel.
            if (newContext == collectContext)
                return flowCollect(collector)
            // Only the interceptors match, so the context is swapped undispatched instead of
            // buffering through a channel.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // With equal interceptors can use a single collect/resume loop
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // A different interceptor or a required buffer falls back to the channel-based path.
        super.collect(collector)
    }

    // Runs flowCollect in newContext while emitting to the collector in the original context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Emissions must reach the caller in its own context, so the collector is wrapped before
        // switching.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        return withContextUndispatched(newContext, originalContextCollector, block = { flowCollect(it) })
    }

    public abstract suspend fun flowCollect(collector: FlowCollector<T>)

    override fun toString(): String = "$a -> ${super.toString()}"
}
