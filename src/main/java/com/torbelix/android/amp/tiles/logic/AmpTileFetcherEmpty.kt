/*
 * Implements AmpTileFetcher so that every tile request yields an empty list and impression URLs
 * are not fired; no argument, including either manager, is used.
 */
package com.torbelix.android.amp.tiles.logic

import com.torbelix.android.amp.tiles.data.model.AmpTile
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.request.RemoteRequestManager

class AmpTileFetcherEmpty : AmpTileFetcher {

    override fun getAmpTiles(
        userAgent: String?,
        result: Int?,
        requestManager: RemoteRequestManager,
        analyticsManager: AnalyticsManager
    ): List<AmpTile> = emptyList()

    override fun fireImpressionUrl(impressionUrl: String, requestManager: RemoteRequestManager) = Unit
}
