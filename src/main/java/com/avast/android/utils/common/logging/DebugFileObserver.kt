/*
 * Receives file-creation and deletion events from the debug file's directory and, only for that
 * file's name, turns debug logging on through refreshDebugLogging or off by stopping and removing
 * the debug logger.
 */
package com.avast.android.utils.common.logging

import android.os.FileObserver
import com.avast.android.logging.Alf
import com.avast.android.utils.LH

@Suppress("DEPRECATION")
class DebugFileObserver(
    private val logger: DebugFileLogger,
    path: String
) : FileObserver(path, CREATE or DELETE) {

    override fun onEvent(event: Int, path: String?) {
        // FileObserver reports names relative to the watched directory, so a null path or a
        // different name is ignored.
        if (logger.debugFile.name == path) {
            if (event == CREATE) {
                LH.utils.i("Forced debug file logging.")
                logger.refreshDebugLogging()
            } else if (event == DELETE) {
                LH.utils.i("Disabled debug file logging.")
                if (logger.debugLoggingActive.compareAndSet(true, false)) {
                    logger.debugLogger.value?.let {
                        it.stop()
                        Alf.removeLogger(it)
                    }
                }
            }
        }
    }

}
