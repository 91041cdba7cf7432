/*
 * Handles the add-favorite widget click by opening the add-favorite-site deep link.
 */
package com.torbelix.android.widgets.favsites.handlers

import android.content.Context
import android.os.Bundle

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.utils.Logger
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.WidgetDeepLinkProvider

internal class AddFavoriteHandler(
    screen: TrackedScreen,
) : WidgetBroadcastHandler(screen) {

  /**
   * The bundle is ignored, since the deep link needs only the context.
   */
  override fun handle(context: Context, bundle: Bundle?) {
    // With no intent, it returns before logging, tracking or starting anything.
    val deepLinkIntent = WidgetDeepLinkProvider.forAddFavoriteSite(context).asIntent() ?: return
    Logger.APPWIDGET.d { "Starting activity from intent $deepLinkIntent" }
    track(context, "add_favorite")

    context.startActivity(deepLinkIntent)
  }
}
