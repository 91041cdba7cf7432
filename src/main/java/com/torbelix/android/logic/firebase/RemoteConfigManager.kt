/*
 * Drives remote config loading: fetchRemoteConfig records the app version code in default shared
 * preferences, reads a force flag that forceFetchConfig sets, and picks a cache expiration from
 * that flag. It then applies the fetch settings asynchronously and hands the expiration, the force
 * flag, the context and the caller's listener to RemoteConfigCompleteListener, which receives the
 * outcome. setup registers the bundled XML defaults.
 */
package com.torbelix.android.logic.firebase

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.torbelix.android.logic.R as LogicResources
import com.torbelix.android.utils.log

object RemoteConfigManager {

    @JvmStatic fun forceFetchConfig(context: Context) {
        log { "flag remote config to be force fetched on next startup" }
        // Only sets the flag; nothing is fetched here, and the next fetchRemoteConfig call reads
        // it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("FB.remoteconfig.load.force", true).apply()
    }

    @JvmStatic fun isUsingTweaks(context: Context): Boolean = false

    fun fetchRemoteConfig(context: Context?, onCompleteListener: OnCompleteListener<Boolean>) {
        var force = false
        if (context != null) {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                // A missing key reads as 0, so the first run always counts as an upgrade.
                val csav = prefs.getInt("FB.remoteconfig.app.version", 0)
                val cav = 5190
                if (cav > csav) {
                    log { "app upgrade $csav --> $cav, saving!" }
                    prefs.edit().putInt("FB.remoteconfig.app.version", cav).apply()
                } else {
                    log { "app version $cav, not an upgrade!" }
                }
            } catch (e: Exception) {
                // A preferences failure is only logged, and the fetch still goes ahead.
                log { e }
            }
            // Without a context, force stays false and the normal expiration is used.
            force = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("FB.remoteconfig.load.force", false)
        }
        // no cache expiration when a fetch is forced
        val cacheExp: Long = if (force) 0L else 28800L
        // The timeout and minimum interval are fixed; only the expiration passed on depends on
        // force.
        val cfgSettings = FirebaseRemoteConfigSettings.Builder().setFetchTimeoutInSeconds(60L).setMinimumFetchIntervalInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS).build()
        Firebase.remoteConfig.setConfigSettingsAsync(cfgSettings).addOnCompleteListener(RemoteConfigCompleteListener(cacheExp, force, context, onCompleteListener))
    }

    fun setUseTweaks(context: Context, useTweaks: Boolean) {
    }

    fun setup() {
        Firebase.remoteConfig.setDefaultsAsync(LogicResources.xml.remote_config_defaults)
    }
}
