/*
 * Starts by forwarding to a blank timeout, then init swaps in the real delegate after copying over
 * any timeout and deadline already set.
 */
package com.squareup.wire.internal

import okio.ForwardingTimeout
import okio.Timeout
import java.util.concurrent.TimeUnit

internal class LateInitTimeout : ForwardingTimeout(Timeout()) {
  fun init(newDelegate: Timeout) {
    val oldDelegate = delegate
    newDelegate.timeout(oldDelegate.timeoutNanos(), TimeUnit.NANOSECONDS)
    if (oldDelegate.hasDeadline()) {
      newDelegate.deadlineNanoTime(oldDelegate.deadlineNanoTime())
    }
    this.delegate = newDelegate
  }
}
