package com.torbelix.android.widgets.qsearch

import android.appwidget.AppWidgetManager
import android.content.Context
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.qsearch.handlers.QuickSearchHandler
import com.torbelix.android.widgets.qsearch.handlers.QuickSearchHomeHandler
import com.torbelix.android.widgets.qsearch.handlers.QuickVoiceSearchHandler
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

/**
 * A widget that can be used to perform a quick search or a voice search in the secure private zone.
 */
abstract class QuickSearchWidgetProvider(screen: TrackedScreen) : WidgetProvider() {

  /**
   * The configurator reads the zone from the repositories, so updates wait for onReposReady. Each
   * id gets its own configurator; an empty array updates nothing.
   */
  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
    // Update each of the widgets once the repositories are ready
    val manager = retrieveAppWidgetManager(context)
    manager.onReposReady {
      Logger.APPWIDGET.d { "Updating widgets QSEARCH ${appWidgetIds.contentToString()}" }
      for (appWidgetId in appWidgetIds) {
        QuickSearchWidgetConfigurator(context, this, appWidgetManager, appWidgetId).updateAppWidget()
      }
    }
  }

  /**
   * Keys must match the actions the configurator puts on its click intents. Every handler gets the
   * same screen for tracking.
   */
  override val actionHandler: Map<WidgetAction, WidgetBroadcastHandler> = mapOf(
    WidgetAction.ACTION_HOME to QuickSearchHomeHandler(screen),
    WidgetAction.ACTION_VOICESEARCH to QuickVoiceSearchHandler(screen),
    WidgetAction.ACTION_QUICKSEARCH to QuickSearchHandler(screen)
  )
}
