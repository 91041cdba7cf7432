package com.torbelix.android.pincode.util

/**
 * Lock timeout options. [lockId] is the stored value and the position in R.array.lock_timeouts;
 * [validityPeriod] is how long, in ms, a checked PIN stays valid after leaving the app.
 * The screen-unlock and app-close modes use theirs only until their event is first recorded.
 */
enum class LockTimer(val lockId: Int, val validityPeriod: Long) {
    IMMEDIATELY(0, 0L),
    ONE_MINUTE(1, 60_000L),
    FIVE_MINUTES(2, 5 * 60_000L),
    ON_SCREEN_UNLOCK(3, Long.MAX_VALUE),
    APP_CLOSE(4, Long.MAX_VALUE);

    companion object {
        /** 0 for an unknown id, so the PIN is asked at once. */
        fun getValidityByLockId(lockId: Int): Long =
            entries.firstOrNull { it.lockId == lockId }?.validityPeriod ?: 0L
    }
}
