/*
 * Maps each widget click action to its handler and redraws favorite-site widgets. Both the update
 * and options-change callbacks build a FavoriteSitesWidgetConfigurator for each widget id and call
 * updateAppWidget, so all view building stays in the configurator.
 */
package com.torbelix.android.widgets.favsites

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.favsites.handlers.AddFavoriteHandler
import com.torbelix.android.widgets.favsites.handlers.OpenFavoriteHandler
import com.torbelix.android.widgets.qsearch.handlers.QuickSearchHandler

/**
 * Favorite sites widget provider. Handles clicks and delegates UI updates to configurator.
 */
abstract class FavoriteSitesWidgetProvider(screen: TrackedScreen)
  : WidgetProvider() {

  /**
   * All three handlers are built once per provider instance and share the screen given to the
   * constructor.
   */
  override val actionHandler: Map<WidgetAction, WidgetBroadcastHandler> = mapOf(
      WidgetAction.ACTION_QUICKSEARCH to QuickSearchHandler(screen),
      WidgetAction.ACTION_OPEN_FAVORITE to OpenFavoriteHandler(screen),
      WidgetAction.ACTION_ADD_FAVORITE to AddFavoriteHandler(screen)
  )

  override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager,
                                         appWidgetId: Int, newOptions: Bundle?) {
    // Any options change, such as a resize, redraws only this widget, and newOptions itself is not
    // read.
    val configurator = FavoriteSitesWidgetConfigurator(context, this,
        appWidgetManager, appWidgetId)
    configurator.updateAppWidget()
  }

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?,
                        appWidgetIds: IntArray) {
    // Each id gets its own configurator, and an empty array redraws nothing.
    for (appWidgetId in appWidgetIds) {
      val configurator = FavoriteSitesWidgetConfigurator(context, this, appWidgetManager,
          appWidgetId)
      configurator.updateAppWidget()
    }
  }
}
