/*
 * Wraps an Executor so that shutdown stops new submissions and also drops queued commands that
 * have not started yet.
 */
package com.torbelix.android.utils

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ScopedExecutor(private val executor: Executor) : Executor {

    private val closed = AtomicBoolean()

    override fun execute(command: Runnable) {
        if (closed.get()) return

        executor.execute {
            // Rechecked on the worker thread, so commands queued before shutdown do not run.
            if (!closed.get()) command.run()
        }
    }

    fun shutdown() {
        closed.set(true)
    }
}
