/*
 * Constructs the favorite sites widget provider with TrackedScreen.FavoriteSitesGreen and points
 * it at the favorite_sites_widget layout, inheriting all other behavior.
 */
package com.torbelix.android.fragments.main.appwidgets

import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.widgets.favsites.FavoriteSitesWidgetProvider
import com.torbelix.android.widgets.impl.R

class FavoriteSites : FavoriteSitesWidgetProvider(TrackedScreen.FavoriteSitesGreen) {

    override val layoutId = R.layout.favorite_sites_widget

}
