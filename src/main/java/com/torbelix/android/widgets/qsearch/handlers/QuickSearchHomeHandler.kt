/*
 * Handles the widget's home action, which the configurator wires only when the secure private zone
 * is missing: it resolves a home deep link for that zone ID and starts it.
 */
package com.torbelix.android.widgets.qsearch.handlers

import android.content.Context
import android.os.Bundle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetDeepLinkProvider
import com.torbelix.android.widgets.qsearch.QuickSearchWidgetConfigurator

class QuickSearchHomeHandler(screen: TrackedScreen) : WidgetBroadcastHandler(screen) {

  override fun handle(context: Context, bundle: Bundle?) {
    val homeIntent = WidgetDeepLinkProvider.forHome(
      context = context,
      zoneId = QuickSearchWidgetConfigurator.securePrivateZoneId)
      .asIntent()

    // A null intent returns early, skipping both the "goto_home" event and the launch.
    if (homeIntent == null) {
      return
    }
    Logger.APPWIDGET.d { "Starting activity from intent $homeIntent" }
    track(context = context, event = "goto_home")
    context.startActivity(homeIntent)
  }
}
