package com.torbelix.android.engine

import com.torbelix.android.jobs.AvScanWorkManager
import com.torbelix.android.jobs.AvScanWorkManagerEmpty

/**
 * Dummy implementation of an unavailable feature.
 *
 * @see AvManager
 *
 */
class AvManagerEmpty : AvManager {

    override val available: Boolean = false

    override val paidFeature: Boolean = false

    /**
     * A new empty work manager is created on every read of this property.
     */
    override val scanJob: AvScanWorkManager
        get() = AvScanWorkManagerEmpty()

}
