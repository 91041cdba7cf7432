/*
 * Works out install and update facts when it is constructed. In the app process it also persists
 * them to the default shared preferences. It compares a hard-coded current version with versions
 * stored earlier to decide whether this launch is an upgrade, an update or a clean install. It
 * keeps the first-seen install version and time, and records the current version as the last
 * update. Outside the app process it reads and writes nothing and uses fixed placeholder values.
 */
package com.avast.android.core.app

import android.content.Context
import androidx.preference.PreferenceManager
import com.avast.android.utils.app.AppId
import com.avast.android.utils.app.DeviceId
import com.avast.android.utils.app.IsAppProcess
import java.util.Date

class AppInfo(@DeviceId deviceId: String, @AppId appId: String, context: Context, @IsAppProcess isAppProcess: Boolean) {

    companion object KEYS {
        const val KEY_SAVED_APP_VERSION = "tenta.saved_app_version"

        const val KEY_APPID = "ASB.AppInfo.appId"
        const val KEY_INSTALL_VERSION = "ASB.AppInfo.installVersion"
        const val KEY_INSTALL_TIME = "ASB.AppInfo.installTime"
        const val KEY_UPDATE_VERSION = "ASB.AppInfo.lastUpdateVersion"
        const val KEY_UPDATE_TIME = "ASB.AppInfo.lastUpdateTime"
    }

    val deviceId: String
    val appId: String
    val supportUpgrade: Boolean
    val update: Boolean
    val clean: Boolean
    val installVersion: Int
    val installTime: Date
    val lastUpdateVersion: Int
    val lastUpdateTime: Date

    init {
        this.deviceId = deviceId
        this.appId = appId

        val now = System.currentTimeMillis()

        if (isAppProcess) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

            // This is the current version, and every comparison below is made against it.
            val version = 5190

            // app version saved earlier, defaults to the current one
            val upgradeVersion = sharedPreferences.getInt(KEY_SAVED_APP_VERSION, version)

            //  Stored AppInfo values, initialized with default values
            val storedUpdateVersion = sharedPreferences.getInt(KEY_UPDATE_VERSION, upgradeVersion)

            // Only a KEY_SAVED_APP_VERSION value that differs from version sets this. With no
            // saved value the lookup defaults to version, which gives false.
            this.supportUpgrade = upgradeVersion != version
            // The stored update version falls back to the saved app version and then to version.
            // So a stored 5100 gives true, while an empty preferences file gives 5190 > 5190,
            // which is false.
            this.update = version > storedUpdateVersion
            // This is true only with no update detected and no install version stored. For
            // example, on a first run with empty preferences, update is false and clean is true.
            this.clean = !(this.update || sharedPreferences.contains(KEY_INSTALL_VERSION))

            // An existing install version and time are kept. On a first run they become the
            // current version and now.
            val storedInstallVersion = sharedPreferences.getInt(KEY_INSTALL_VERSION, version)
            val storedInstallTime = sharedPreferences.getLong(KEY_INSTALL_TIME, now)
            //  an update takes the current time as its update time
            val storedUpdateTime = if (this.update) now else sharedPreferences.getLong(KEY_UPDATE_TIME, now)

            //  store or update all AppInfo values
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_APPID, appId)
                .putInt(KEY_INSTALL_VERSION, storedInstallVersion)
                .putLong(KEY_INSTALL_TIME, storedInstallTime)
                .putInt(KEY_UPDATE_VERSION, version)
                .putLong(KEY_UPDATE_TIME, storedUpdateTime)
                .apply()

            // The stored update version is always rewritten to version, so a later launch of the
            // same version sees update as false.
            this.installVersion = storedInstallVersion
            this.installTime = Date(storedInstallTime)
            this.lastUpdateVersion = version
            this.lastUpdateTime = Date(storedUpdateTime)
        } else {
            // Other processes touch no preferences. They report no upgrade and no update, a clean
            // state, -1 for both versions and the current time for both dates.
            this.supportUpgrade = false
            this.update = false
            this.clean = true
            this.installVersion = -1
            this.installTime = Date(now)
            this.lastUpdateVersion = -1
            this.lastUpdateTime = Date(now)
        }
    }

    override fun toString(): String {
        return "appId: $appId, clean: $clean, install: $installVersion ($installTime), update: $update, $lastUpdateVersion($lastUpdateTime)"
    }
}
