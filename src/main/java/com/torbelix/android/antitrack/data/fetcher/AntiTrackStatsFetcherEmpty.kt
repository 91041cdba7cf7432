/*
 * Implements the fetcher contract with no data: both loaders ignore the context and return empty
 * collections, so callers see no trackers and no relationships.
 */
package com.torbelix.android.antitrack.data.fetcher

import android.content.Context
import com.torbelix.android.antitrack.data.model.Relationship
import com.torbelix.android.antitrack.data.model.Tracker

class AntiTrackStatsFetcherEmpty: AntiTrackStatsFetcher {
    @Suppress("UNUSED_PARAMETER")
    override fun loadBlockListAsset(applicationContext: Context): Map<String, Tracker> {
        return emptyMap()
    }

    @Suppress("UNUSED_PARAMETER")
    override fun loadRelationshipAssets(applicationContext: Context): List<Relationship> {
        return emptyList()
    }
}
