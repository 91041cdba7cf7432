package com.torbelix.android.amp.tiles.logic

import android.content.Context
import java.util.concurrent.TimeUnit

/**
 * Reports the feature as neither available nor paid.
 */
class AmpWorkManagerEmpty : AmpWorkManager {

    override val available: Boolean
        get() = false

    override val paidFeature: Boolean
        get() = false

    /**
     * Every argument is ignored, so nothing is validated or scheduled.
     */
    override fun enqueueWork(
        context: Context,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
        userAgent: String?,
        maxResultCount: Int?
    ) = Unit
}
