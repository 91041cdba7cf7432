/*
 * Supplies the favorite sites subtitle as a lazy-list item. It passes a resource summary string
 * and a fixed key to AppWidgetsSubtitle.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R

/** Description item for the favorite sites box section. */
internal class FavoriteSitesDescriptionItem : @Composable (LazyItemScope) -> Unit {
  /**
   * The received item scope is not used.
   */
  @Composable
  override fun invoke(scope: LazyItemScope) {
    AppWidgetsSubtitle(
        stringResource(R.string.settings_widget_favorite_sites_summary), "favorites_description")
  }
}
