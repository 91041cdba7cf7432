package com.torbelix.android.amp.tiles.data.repository

import androidx.work.ListenableWorker
import com.torbelix.android.amp.suggestions.data.AmpSuggestion
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.favicons.FaviconEntity
import com.torbelix.android.request.RemoteRequestManager
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

/**
 * Contract for AMP suggestions and tiles. fetchAmpTiles reports only a WorkManager result, not the
 * tiles; they are read back through getAllCached. Impressions have three overloads: for a
 * suggestion, a tile view and a speed dial entry. getFavicon returns null when no favicon can be
 * obtained.
 */
@Singleton
interface AmpRepository {

    /**
     * Get AMP suggestion.
     * @param queryTerm search string
     * @return suggestion
     */
    fun getInstantSuggestion(
        queryTerm: String,
        userAgent: String?,
        requestManager: RemoteRequestManager
    ): Flow<AmpSuggestion?>

    /**
     * Fires AMP suggestion's impression URL.
     */
    fun fireImpressionUrl(
        ampSuggestion: AmpSuggestion?,
        requestManager: RemoteRequestManager
    )

    /**
     * Fetch AMP tiles from remote source.
     * @param userAgent user agent
     * @param result max tiles count
     * @param requestManager remote request manager
     * @return work manager's result
     */
    suspend fun fetchAmpTiles(
        userAgent: String?,
        result: Int?,
        requestManager: RemoteRequestManager
    ): ListenableWorker.Result

    /**
     * Get cached AMP tiles.
     * @return cached AMP tiles
     */
    fun getAllCached(): Flow<List<AmpTileView>>

    /**
     * Remove AMP tile.
     * @param amp AMP tile to remove
     */
    fun removeAmp(amp: SpeedDial?): Flow<List<SpeedDial>>

    /**
     * Fires AMP tile's impression URL.
     */
    fun fireImpressionUrl(ampTileView: AmpTileView)

    /**
     * Fires AMP tile's impression URL.
     */
    fun fireImpressionUrl(speedDial: SpeedDial)

    /**
     * Gets AMP tile favicon if it is possible
     * @param imageUrl tile's image URL
     * @return favicon's entity
     */
    fun getFavicon(imageUrl: String): FaviconEntity?
}
