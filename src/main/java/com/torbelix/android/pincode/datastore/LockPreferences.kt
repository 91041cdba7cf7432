/*
 * Holds the lock timeout and three timestamps for leaving foreground, closing and unlocking.
 */
package com.torbelix.android.pincode.datastore

data class LockPreferences(
    val lockTimeout: Int,
    val leaveForegroundTimeStamp: Long,
    val appClosedTimeStamp: Long,
    val screenUnlockedTimeStamp: Long
)
