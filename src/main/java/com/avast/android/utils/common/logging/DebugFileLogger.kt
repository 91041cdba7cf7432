/*
 * Manages two Alf file loggers: a permanent one tied to start() and stop(), and a debug one that
 * runs when debugLoggingEnabled is true or the debug file exists. Both loggers are built lazily,
 * and only when their config is non-null. When debug logging is not forced on, a DebugFileObserver
 * watches the debug file's directory so that creating or deleting the file switches debug logging
 * at runtime. The debugLoggingActive flag is shared with the observer, so the debug logger is
 * added to or removed from Alf at most once per switch.
 */
package com.avast.android.utils.common.logging

import android.os.Environment
import com.avast.android.logging.Alf
import com.avast.android.utils.LH
import com.avast.android.utils.logging.FileAlfLogger
import com.avast.android.utils.logging.FileAlfLoggerConfig
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("unused")
class DebugFileLogger @JvmOverloads constructor(
    private val permanentConfig: FileAlfLoggerConfig?,
    private val debugConfig: FileAlfLoggerConfig?,
    private val debugLoggingEnabled: Boolean,
    debugFile: File? = null
) {

    /**
     * Without an explicit file, the marker file sits in the root of external storage.
     */
    internal val debugFile: File = debugFile ?: File(Environment.getExternalStorageDirectory(), "avast-debug")
    /**
     * The observer watches the parent directory because it matches events by the file's name; with
     * no parent there is no observer.
     */
    private val debugFileObserver: DebugFileObserver? = this.debugFile.parentFile?.absolutePath?.let {
        DebugFileObserver(this, it)
    }.also {
        if (it == null) {
            LH.utils.w("DebugFileLogger failed to create debug file observer.")
        }
    }

    /**
     * Built on first use in start(), so constructing this class opens nothing.
     */
    private val permanentLogger: Lazy<FileAlfLogger?> = lazy {
        permanentConfig?.let { FileAlfLogger(it) }
    }

    internal val debugLogger: Lazy<FileAlfLogger?> = lazy {
        debugConfig?.let { FileAlfLogger(it) }
    }

    private val running = AtomicBoolean(false)
    internal val debugLoggingActive = AtomicBoolean(false)

    init {
        if (debugFileObserver == null) {
            LH.utils.w("DebugFileLogger failed to create debug file observer.")
        }
    }

    // Debug logging runs when it is enabled or when the debug file is present.
    internal fun refreshDebugLogging() {
        // If the existence check throws, the failure is logged and the file is treated as absent.
        if (debugLoggingEnabled || runCatching { debugFile.exists() }.onFailure {
                LH.utils.w(it, "Can't check '${debugFile.name}' file presence.")
            }.getOrElse { false }) {
            // Only the caller that flips the flag from false to true starts and adds the logger,
            // so start() and observer events cannot register it twice.
            if (debugLoggingActive.compareAndSet(false, true)) {
                debugLogger.value?.let {
                    it.start()
                    Alf.addLogger(it)
                }
            }
        }
    }

    @Synchronized
    fun start() {
        if (!running.compareAndSet(false, true)) {
            return
        }

        permanentLogger.value?.let {
            it.start()
            Alf.addLogger(it)
        }

        refreshDebugLogging()

        // When debug logging is forced on, the file makes no difference, so nothing is watched.
        if (!debugLoggingEnabled) {
            debugFileObserver?.startWatching()
        }
    }

    @Synchronized
    fun stop() {
        if (!running.compareAndSet(true, false)) {
            return
        }

        permanentLogger.value?.let {
            it.stop()
            Alf.removeLogger(it)
        }

        // The debug logger is stopped only if it was active, which keeps this in step with the
        // observer's own deactivation.
        if (debugLoggingActive.compareAndSet(true, false)) {
            debugLogger.value?.let {
                it.stop()
                Alf.removeLogger(it)
            }
        }

        if (!debugLoggingEnabled) {
            debugFileObserver?.stopWatching()
        }
    }

}
