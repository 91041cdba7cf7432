/*
 * Shows the ad-block whitelist by placing WhitelistScreen into a Compose view inside the view
 * built by the base class. The overrides supply the tracked screen, layout and navigation
 * destination.
 */
package com.torbelix.android.fragments.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.platform.ComposeView
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.adblock.whitelist.WhitelistScreen
import com.torbelix.android.core.R
import dagger.hilt.android.AndroidEntryPoint

@ExperimentalFoundationApi
@AndroidEntryPoint
class WhitelistFragment : Hilt_WhitelistFragment() {

    override fun getScreen() = TrackedScreen.AdBlockWhitelist
    override fun getLayoutResource() = R.layout.fr_whitelist
    override fun getCurrentDestinationId() = R.id.nav_whitelist

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)
        // The layout must contain compose_view_whitelist, because a missing view makes this call
        // fail.
        view.findViewById<ComposeView>(R.id.compose_view_whitelist).setContent {
            WhitelistScreen()
        }
        return view
    }
}
