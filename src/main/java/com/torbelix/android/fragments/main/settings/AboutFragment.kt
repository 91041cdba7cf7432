/*
 * Shows the Compose About screen inside a fragment layout. createView lets the base class inflate
 * fr_about, then sets the ComposeView's content to AboutScreen wrapped in ASBTheme. A tapped link
 * is handed to MainContentViewModel, and the back stack is popped to the main destination so that
 * content can be shown.
 */
package com.torbelix.android.fragments.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.composables.globalsettings.about.AboutScreen
import com.torbelix.android.core.R
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the About screen; a link opens in the main content and returns to the main screen.
 */
@AndroidEntryPoint
@ExperimentalMaterialApi
class AboutFragment : Hilt_AboutFragment() {

    /**
     * Lazy, so the view model is first fetched on the first link tap.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }

    override fun getLayoutResource(): Int = R.layout.fr_about
    override fun getCurrentDestinationId(): Int = R.id.nav_about

    private fun onLink(url: String) {
        mainContentViewModel.proposeContent(0L, url)
        popBackStack(R.id.nav_main, false)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            // The view id must exist in fr_about; a missing view throws here, since the result is
            // not nullable.
            findViewById<ComposeView>(R.id.compose_view_about).setContent {
                ASBTheme { AboutScreen(onLink = ::onLink) }
            }
        }
}
