package com.torbelix.android.widgets.qsearch

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.entities.zone.model.ZoneSecurityPreset
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.widgets.WidgetAction
import com.torbelix.android.widgets.WidgetConfigurator
import com.torbelix.android.widgets.WidgetProvider
import com.torbelix.android.widgets.impl.R
import com.torbelix.android.widgets.utils.retrieveAppWidgetManager

/**
 * Fills one widget's RemoteViews for a single appWidgetId. The content depends on whether the
 * secure private zone still exists in the repositories.
 */
class QuickSearchWidgetConfigurator(context: Context, info: WidgetProvider, appWidgetManager: AppWidgetManager?, appWidgetId: Int) : WidgetConfigurator(context, info, appWidgetManager, appWidgetId) {

  override fun updateRemoteViews(views: RemoteViews) {
    //  1. check if the zone is still available
    val quickSearchZone = retrieveAppWidgetManager(context).getZoneModel(securePrivateZoneId)
    // A null zone means it no longer exists. The widget then shows a "zone deleted" label, and a
    // tap only opens home.
    if (quickSearchZone == null) {
      //  - if not, show that the zone was deleted
      setupViewForHome(views)
    } else {
      //  - else show proper label for the zone
      setupViewForQuickSearch(views, quickSearchZone)
    }
  }

  /**
   * Voice search is hidden and only the fantom button gets an intent, so no search can start from
   * this state.
   */
  private fun setupViewForHome(view: RemoteViews) {
    //  1. show that the zone was deleted
    view.setTextViewText(R.id.input_quicksearch, context.getString(AppResources.string.appwidget_zone_deleted))
    //  2. hide voicesearch icon
    view.setViewVisibility(R.id.btn_voicesearch, View.GONE)
    //  3. on click on the text view, open the home page
    view.setOnClickPendingIntent(R.id.btn_search_fantom, setupIntent(WidgetAction.ACTION_HOME))
  }

  private fun setupViewForQuickSearch(view: RemoteViews, quicksearchZone: ZoneModel) {

    val appWidgetManager = retrieveAppWidgetManager(context)
    val browserVpnLocation = appWidgetManager.browserVpnLocation

    // Without the browser VPN feature, a fixed mode label is shown. Otherwise the label combines
    // the zone name with the VPN country, or the "off" text when the VPN is not on.
    val inputText = if (appWidgetManager.browserVpnFeatureAvailable()) {
      context.getString(
        AppResources.string.appwidget_quicksearch_label,
        quicksearchZone.getDisplayName(context, appWidgetManager.customModeAvailable()),
        if (appWidgetManager.isBrowserVpnOn) {
          browserVpnLocation?.countryShort ?: ""
        } else {
          context.getString(AppResources.string.vpn_toggle_off)
        })
    } else {
      context.getString(AppResources.string.appwidget_quicksearch_sp_mode_label)
    }

    view.setTextViewText(R.id.input_quicksearch, inputText)

    // setup click on fantom button to start quicksearch
    view.setOnClickPendingIntent(
      R.id.btn_search_fantom,
      setupIntent(WidgetAction.ACTION_QUICKSEARCH))

    // setup click on main text field to start quicksearch
    view.setOnClickPendingIntent(
      R.id.btn_search,
      setupIntent(WidgetAction.ACTION_QUICKSEARCH))

    // setup click on voice search icon to start voicesearch
    view.setOnClickPendingIntent(
      R.id.btn_voicesearch,
      setupIntent(WidgetAction.ACTION_VOICESEARCH))
    // Set back to visible here, the counterpart of the GONE set in setupViewForHome.
    view.setViewVisibility(R.id.btn_voicesearch, View.VISIBLE)
  }


  companion object {
    /**
     * This one zone id is shared by the configurator and all three click handlers.
     */
    internal val securePrivateZoneId = ZoneSecurityPreset.SECURE_PRIVATE.id.toLong()
  }
}
