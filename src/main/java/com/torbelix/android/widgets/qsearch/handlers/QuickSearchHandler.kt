/*
 * Turns the widget's text-search action into an activity start: a deep link to the address bar,
 * scoped to the same secure private zone ID the configurator checks, becomes an intent.
 */
package com.torbelix.android.widgets.qsearch.handlers

import android.content.Context
import android.os.Bundle
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetDeepLinkProvider
import com.torbelix.android.widgets.qsearch.QuickSearchWidgetConfigurator

class QuickSearchHandler(screen: TrackedScreen) : WidgetBroadcastHandler(screen) {

  override fun handle(context: Context, bundle: Bundle?) {
    val addressBarTextIntent = WidgetDeepLinkProvider.forAddressBarText(
      context = context,
      zoneId = QuickSearchWidgetConfigurator.securePrivateZoneId)
      .asIntent()

    // Without an intent nothing is tracked or started, so the "text_search" event counts only
    // launches that are attempted.
    if (addressBarTextIntent == null) {
      return
    }
    Logger.APPWIDGET.d { "Starting activity from intent $addressBarTextIntent" }
    track(context = context, event = "text_search")
    context.startActivity(addressBarTextIntent)
  }
}
