/*
 * Gives content a manager whose processEvent queues actions in a remembered flow; a launched
 * collector runs an action only once 50 ms pass with no newer one.
 */
package com.torbelix.android.composables.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce

@FlowPreview
@Composable
inline fun <T> multipleEventsCutter(
  content: @Composable MultipleEventsCutterManager.() -> T,
): T {
  // The single DROP_OLDEST buffer slot keeps tryEmit from failing.
  val events = remember { MutableSharedFlow<() -> Unit>(0, 1, BufferOverflow.DROP_OLDEST) }

  val result = content(object : MultipleEventsCutterManager {
    override fun processEvent(event: () -> Unit) {
      events.tryEmit(event)
    }
  })

  LaunchedEffect(true) {
    events.debounce(50).collect { event -> event() }
  }

  return result
}
