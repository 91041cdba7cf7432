/*
 * Opens a favorite site's URL in MainActivity when the widget sends the open-favorite action, and
 * tags the launch with the configurator's private zone id.
 */
package com.torbelix.android.widgets.favsites.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.WidgetBroadcastHandler
import com.torbelix.android.widgets.favsites.FavoriteSitesWidgetConfigurator

internal class OpenFavoriteHandler(screen: TrackedScreen): WidgetBroadcastHandler(screen) {

  private fun createOpenLinkIntent(context: Context, url: String): Intent {
    val intent = Intent(Intent.ACTION_MAIN)
    intent.setClassName(context, "com.torbelix.android.activities.MainActivity")
    intent.setData(Uri.parse(url))
    // setFlags replaces all flags, and NEW_TASK lets the activity start from a context that is not
    // an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // Add extras
    val bundle = Bundle()
    bundle.putLong("zone_id", FavoriteSitesWidgetConfigurator.securePrivateZoneId)
    intent.putExtras(bundle)

    return intent
  }

  override fun handle(context: Context, bundle: Bundle?) {
    // A missing bundle or content_data key becomes an empty string, which is still parsed and
    // launched.
    val openLinkIntent = this.createOpenLinkIntent(context,
        bundle?.getString("content_data") ?: "")
    track(context, "open_favorite")

    context.startActivity(openLinkIntent)
  }
}
