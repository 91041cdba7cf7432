package com.torbelix.android.components.addressbar

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import com.torbelix.android.amp.tiles.data.repository.AmpRepository
import com.torbelix.android.ui.R as AppResources
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Sponsored tiles shown above the autocomplete rows while the address bar is empty, one row wide.
 */
@HiltViewModel
class AmpTilesViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    ampRepository: AmpRepository
) : ViewModel() {

    /** Tiles per row: as many speed-dial cells as fit across the screen, at least one. */
    val autoCompleteAmpColCount: Int get() = context.resources.let {
        val width = it.getDimensionPixelSize(AppResources.dimen.speed_dial_width) +
                2 * it.getDimensionPixelSize(AppResources.dimen.speed_dial_padding)
        (it.displayMetrics.widthPixels / width.coerceAtLeast(1)).coerceAtLeast(1)
    }

    /** The cached active tiles, newest first. */
    val autoCompleteAmpTiles: StateFlow<List<AmpTileView>> = ampRepository.getAllCached()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
