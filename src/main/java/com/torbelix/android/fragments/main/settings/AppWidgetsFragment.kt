/*
 * Hosts the app widgets screen in a fragment. The base class inflates fr_appwidgets, and the
 * Compose view inside it then gets themedAppWidgetsScreen as its content.
 */
package com.torbelix.android.fragments.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.core.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the app widgets screen (themedAppWidgetsScreen: AppWidgetsScreen in ASBTheme).
 */
@AndroidEntryPoint
class AppWidgetsFragment : Hilt_AppWidgetsFragment() {

    override fun getScreen() = TrackedScreen.InstallAppWidgets
    override fun getLayoutResource(): Int = R.layout.fr_appwidgets
    override fun getCurrentDestinationId(): Int = R.id.nav_appwidgets

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            // This runs inside apply right after the base inflation, so the returned view already
            // has its content set. A layout without this id fails here with a
            // NullPointerException.
            findViewById<ComposeView>(R.id.compose_view_appwidgets).setContent(themedAppWidgetsScreen)
        }
}
