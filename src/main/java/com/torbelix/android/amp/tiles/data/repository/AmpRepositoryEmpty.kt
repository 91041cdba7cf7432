/*
 * Implements AmpRepository with members that do no work: the tile fetch reports failure, every
 * flow completes without emitting, impression calls return at once and no favicon is found.
 */
package com.torbelix.android.amp.tiles.data.repository

import androidx.work.ListenableWorker
import com.torbelix.android.amp.suggestions.data.AmpSuggestion
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AmpRepositoryEmpty : AmpRepository {

    override fun fireImpressionUrl(ampSuggestion: AmpSuggestion?, requestManager: RemoteRequestManager) = Unit

    override suspend fun fetchAmpTiles(
        userAgent: String?,
        result: Int?,
        requestManager: RemoteRequestManager
    ): ListenableWorker.Result {
        // ListenableWorker.Result.failure() marks work as finished unsuccessfully, so a worker
        // returning it is not retried; no request is made.
        return ListenableWorker.Result.failure()
    }

    /**
     * A flow builder with an empty body completes without emitting, so collectors receive no list,
     * not even an empty one.
     */
    override fun getAllCached(): Flow<List<AmpTileView>> = flow {  }

    override fun getInstantSuggestion(
        queryTerm: String,
        userAgent: String?,
        requestManager: RemoteRequestManager
    ): Flow<AmpSuggestion?> = flow { }

    /**
     * The amp argument, null or not, is ignored and collectors get no updated list.
     */
    override fun removeAmp(amp: SpeedDial?): Flow<List<SpeedDial>> = flow {
    }

    override fun fireImpressionUrl(ampTileView: AmpTileView) {

    }

    override fun fireImpressionUrl(speedDial: SpeedDial) {

    }

    override fun getFavicon(imageUrl: String): FaviconEntity? {
        // Null for every URL.
        return null
    }
}
