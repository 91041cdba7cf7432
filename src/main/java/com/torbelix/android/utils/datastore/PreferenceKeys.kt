/*
 * Typed keys for the lock and PIN values kept in DataStore preferences; the DataStoreModule
 * migration fills seven of them.
 */
package com.torbelix.android.utils.datastore

import androidx.datastore.preferences.core.booleanPreferencesKey as booleanKey
import androidx.datastore.preferences.core.intPreferencesKey as intKey
import androidx.datastore.preferences.core.longPreferencesKey as longKey
import androidx.datastore.preferences.core.stringPreferencesKey as stringKey

object PreferenceKeys {

    /**
     * These name strings are what lands on disk, so renaming one orphans any value already saved
     * under it.
     */
    val PIN = stringKey("pin")

    val IS_PIN_DEFAULT = booleanKey("is_pin_default")

    val IS_PIN_CHECKED = booleanKey("is_pin_checked")

    /**
     * Like LOCK_TIMEOUT and BIOMETRICS_ENABLED, this key is not filled by the migration, so it
     * reads as null until written.
     */
    val BLOCKED_TIME_STAMP = longKey("blocked_time_stamp")

    val LOCK_TIMEOUT = intKey("lock_timeout")

    val LEAVE_FOREGROUND_TIME_STAMP = longKey("leave_foreground_time_stamp")

    val APP_CLOSED_TIME_STAMP = longKey("app_closed_time_stamp")

    val SCREEN_UNLOCKED_TIME_STAMP = longKey("screen_unlocked_time_stamp")

    val BIOMETRICS_ENABLED = booleanKey("biometrics_enabled")

    val BIOMETRICS_DENIED = booleanKey("biometrics_denied")

}
