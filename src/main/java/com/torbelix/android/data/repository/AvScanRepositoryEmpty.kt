/*
 * Repository that keeps every interface default, so reads return zero or empty results and writes
 * have no effect.
 */
package com.torbelix.android.data.repository

class AvScanRepositoryEmpty : AvScanRepository {
    /**
     * Always reads false and ignores any value that is assigned.
     */
    override var communityIQEnabled: Boolean
        get() = false
        set(value) {}
}
