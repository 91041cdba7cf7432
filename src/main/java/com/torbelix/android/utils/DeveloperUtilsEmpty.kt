/*
 * Gives a DeveloperUtils that does nothing: every recording, sharing, setup and monitor hook is
 * empty, both size properties report 0, and loadAsset returns null for any name.
 */
package com.torbelix.android.utils

import android.app.Activity
import android.app.Application
import android.content.Context

open class DeveloperUtilsEmpty : DeveloperUtils {

    override fun toggleLogRecording(enable: Boolean) {}

    override val logFilesSize: Long
        get() = 0L

    override val crashFilesSize: Long
        get() = 0L

    override fun initRecorders(context: Context) {}

    override fun loadAsset(context: Context, name: String): String? = null

    override fun shareCrashes(context: Context) {}

    override fun shareLogs(context: Context) {}

    override fun setupMonitors(app: Application, forTransactions: Boolean, forLeaks: Boolean) {}

    override fun setupRepoDebug(activity: Activity) {}
}
