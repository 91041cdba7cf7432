/*
 * Emits the favorite sites section heading as a lazy-list item. It passes a resource title and a
 * fixed key to AppWidgetsTitle, and leaves the item scope unused.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R

/** Title item for the favorite sites section. */
internal class FavoriteSitesTitleItem : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(scope: LazyItemScope) {
    AppWidgetsTitle(stringResource(R.string.settings_widget_favorite_sites_title), "favorites_title")
  }
}
