/*
 * Composable function object that shows a history entry's favicon by hosting an AppCompatImageView
 * inside Compose. The factory only builds an empty view, and the update block hands the entry's
 * url, title and favicon to FaviconUtils.load, which fills that view.
 */
package com.torbelix.android.composables.history

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.bitmap.FaviconUtils

/** [HistoryItem] extracted favicon. */
@Suppress("CanBeParameter")
private class HistoryItemFavicon(private val history: ZoneHistory) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // Background comes before padding in the modifier chain, so the theme color also fills the
    // padded border around the image.
    AndroidView(
        factory = { context -> AppCompatImageView(context) },
        modifier =
            Modifier.background(ASBTheme.colors.background)
                .padding(dimensionResource(AppResources.dimen.zone_history_widget_image_padding))
                .size(dimensionResource(AppResources.dimen.zone_history_widget_image_size)),
        update = { view -> FaviconUtils.load(history.url, history.title, history.favicon, view, false) },
    )
  }
}
