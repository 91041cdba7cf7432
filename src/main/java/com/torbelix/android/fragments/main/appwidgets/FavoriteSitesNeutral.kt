/*
 * Differs from FavoriteSites only in passing TrackedScreen.FavoriteSitesNeutral to the provider
 * and using the favorite_sites_widget_neutral layout; everything else is inherited.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.favsites.FavoriteSitesWidgetProvider
import com.torbelix.android.widgets.impl.R

class FavoriteSitesNeutral : FavoriteSitesWidgetProvider(TrackedScreen.FavoriteSitesNeutral) {

    override val layoutId = R.layout.favorite_sites_widget_neutral

}
