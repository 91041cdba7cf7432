package com.squareup.wire.internal

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract

/** Runs [block] on this value and always calls [close] afterwards; a failure in [close] is added as suppressed. */
@OptIn(ExperimentalContracts::class)
internal inline fun <C, R> C.use(close: (C) -> Unit, block: (C) -> R): R {
  contract {
    callsInPlace(block, InvocationKind.EXACTLY_ONCE)
    callsInPlace(close, InvocationKind.EXACTLY_ONCE)
  }
  var cause: Throwable? = null
  return try {
    block(this)
  } catch (e: Throwable) {
    cause = e
    throw e
  } finally {
    // When the block succeeded, a failure in close propagates; otherwise it is attached to the
    // block's exception, which stays the one thrown.
    when {
      cause == null -> close(this)
      else -> try {
        close(this)
      } catch (e: Throwable) {
        cause.addSuppressed(e)
      }
    }
  }
}

/** A new empty map that keeps insertion order. */
fun <K, V> newMutableMap(): MutableMap<K, V> = LinkedHashMap()
