package com.torbelix.android.securityscanner.model

import com.torbelix.android.utils.Logger

/**
 * Outcome of one scan check. Stored by ordinal (see ScanResultConverter): append new values only.
 */
enum class ScanResult {
    PASSED,
    ISSUE,
    IGNORED;

    companion object {
        /** An ordinal outside the values gives PASSED, as a stored null does. */
        @JvmStatic
        fun forOrdinal(ordinal: Int): ScanResult = try {
            entries[ordinal]
        } catch (e: Exception) {
            Logger.e(ScanResultForOrdinalMessage(e))
            PASSED
        }
    }
}
