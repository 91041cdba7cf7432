/*
 * Reports the current process name from Chromium's ContextUtils and tells whether the code runs in
 * the main app process.
 */
package com.torbelix.android.process

import com.avast.android.utils.app.IsAppProcess
import com.avast.android.utils.app.ProcessName
import org.chromium.base.ContextUtils

object ProcessUtils {
    var sharedLibraryFiles: Array<String?>? = null

    @get:ProcessName
    val processName: String
        get() = ContextUtils.getProcessName()

    @IsAppProcess
    fun isBrowserProcess(): Boolean {
        // The name is read again on each call and is not cached.
        val processName: String = ContextUtils.getProcessName()
        return !processName.contains(":") // Secondary processes have ":" in their names.
    }
}
