/*
 * Declares how sponsored tiles are loaded and how an impression URL is reported. Callers pass the
 * request and analytics managers on each call rather than the fetcher holding them.
 */
package com.torbelix.android.amp.tiles.logic

import com.torbelix.android.amp.tiles.data.model.AmpTile
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.request.RemoteRequestManager

/**
 * Loads the sponsored tiles and reports their impressions.
 */
interface AmpTileFetcher {

    fun getAmpTiles(
        userAgent: String?,
        result: Int?,
        requestManager: RemoteRequestManager,
        analyticsManager: AnalyticsManager
    ): List<AmpTile>

    fun fireImpressionUrl(impressionUrl: String, requestManager: RemoteRequestManager)
}
