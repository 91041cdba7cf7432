/*
 * Declares one method that enqueues repeating work from an interval count plus TimeUnit, with
 * nullable user agent and result limit.
 */
package com.torbelix.android.amp.tiles.logic

import android.content.Context
import com.torbelix.android.feature.BrowserFeature
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Singleton
interface AmpWorkManager : BrowserFeature {

    fun enqueueWork(
        context: Context,
        repeatInterval: Long,
        repeatIntervalTimeUnit: TimeUnit,
        userAgent: String?,
        maxResultCount: Int?
    )
}
