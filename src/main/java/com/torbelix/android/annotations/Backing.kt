package com.torbelix.android.annotations

/**
 * Constants indicating which backing storage to be used by [Pref]s.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Backing {
    /**
     * Byte values to match Pref.back; the annotation exists only in source.
     */
    companion object {
        const val SHAREDPREFS: Byte = 1
        const val DATASTORE: Byte = 2
    }
}
