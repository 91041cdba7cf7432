/*
 * Builds one lazy-list item showing green and neutral favorite sites widget previews in a
 * sideways-scrolling row. The class is a composable function of LazyItemScope, so it can serve
 * directly as item content. Each card gets its own action object built from the stored view model,
 * context, autoPin flag, snackbar state and scope. When invoked later, that object asks the view
 * model to pin the matching widget type.
 */
package com.torbelix.android.composables.globalsettings.appwidgets

import android.content.Context
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.fragments.main.settings.AppWidgetViewModel
import com.torbelix.android.widgets.AppWidgetType
import com.torbelix.android.widgets.R
import kotlinx.coroutines.CoroutineScope

/**
 * Favorite sites (green & neutral).
 *
 * @param viewModel the viewmodel row items should use
 * @param context context used when pinning a widget
 * @param autoPin flag passed on when pinning, see [AppWidgetViewModel.pinAppWidget]
 * @param snackbarHostState state to show a snackbar if required
 * @param scope coroutine scope to launch suspend functions
 *
 */
internal class FavoriteSitesWidgetsItem(
    private val viewModel: AppWidgetViewModel,
    private val context: Context,
    private val autoPin: Boolean,
    private val snackbarHostState: SnackbarHostState,
    private val scope: CoroutineScope
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The item scope parameter is ignored. All layout happens in the Row below.
   */
  @Composable
  override fun invoke(itemScope: LazyItemScope) {
    // The Row fills the width and scrolls horizontally with a remembered scroll state. Children
    // are top-aligned, so cards of different heights line up at their tops.
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {

          // App Widgets
          if (AppWidgetType.FavoriteSites.available()) {
            // Weight 1f on each card means two visible cards share the width equally.
            AppWidget(
                Modifier.weight(1f),
                painterResource(R.drawable.preview_fav_sites_widget),
                stringResource(
                    com.torbelix.android.ui.R.string.settings_widget_favoirite_sites_dimen),
                FavoriteSitesGreenAction(viewModel, context, autoPin, snackbarHostState, scope),
                "favorites_box_green_widget")
            // This gap sits inside the green branch after the green card. It appears whenever the
            // green widget is available, whether or not the neutral card follows.
            Spacer(
                Modifier.width(
                    dimensionResource(com.torbelix.android.ui.R.dimen.appwidgets_padding_med)))
          }

          // This is checked separately from the green variant. With both types available, the row
          // holds green card, gap, neutral card.
          if (AppWidgetType.FavoriteSitesNeutral.available()) {
            // This card uses the same dimension string resource as the green card. It differs in
            // its preview image, action and trailing string.
            AppWidget(
                Modifier.weight(1f),
                painterResource(R.drawable.preview_fav_sites_widget_neutral),
                stringResource(
                    com.torbelix.android.ui.R.string.settings_widget_favoirite_sites_dimen),
                FavoriteSitesNeutralAction(
                    viewModel, context, autoPin, snackbarHostState, scope),
                "favorites_box_gray_widget")
          }
        }
  }
}
