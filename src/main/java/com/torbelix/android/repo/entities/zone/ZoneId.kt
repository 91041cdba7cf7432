package com.torbelix.android.repo.entities.zone

/**
 * Hardcoded or base entity IDs.
 */
object ZoneId {
    /**
     * The pre-defined ID of initial user zone for entry level access to web: Secure Browsing Mode.
     */
    const val SECURE_MODE = 1L

    /**
     * The pre-defined ID of initial user zone for private access to web: Secure Private Mode.
     */
    const val SECURE_PRIVATE_MODE = 2L
}
