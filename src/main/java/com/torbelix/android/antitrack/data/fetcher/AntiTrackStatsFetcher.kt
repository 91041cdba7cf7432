package com.torbelix.android.antitrack.data.fetcher

import android.content.Context
import com.torbelix.android.antitrack.data.model.Relationship
import com.torbelix.android.antitrack.data.model.Tracker
import javax.inject.Singleton

/** Abstract API for [AntiTrackStats] */
@Singleton
interface AntiTrackStatsFetcher {
    /** Load all Trackers keyed by domain (stored as list.json in assets). @see [Tracker] */
    fun loadBlockListAsset(applicationContext: Context): Map<String, Tracker>
    /** Load Tracker-Related-Domain relationship as [Relationship] (stored as relationships.json in assets) */
    fun loadRelationshipAssets(applicationContext: Context): List<Relationship>

    /**
     * These must match the file names in assets that implementations read the block list and
     * relationships from.
     */
    companion object {
        const val BLOCK_LIST_ASSET = "list.json"
        const val RELATIONSHIP_LIST_ASSET = "relationships.json"
    }
}
