/*
 * Shows the Compose location list for the browser VPN and returns a Pro user's new pick to the
 * previous screen as a navigation result. The starting selection comes from the location_id
 * argument on first creation. Later taps update the view model's selection and ordering before the
 * result is sent. Non-Pro users go to the upsell screen, tagged with the browser VPN screen id.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.locationselector.LocationsSelectorScreen
import com.torbelix.android.core.MainNavigationDirections
import com.torbelix.android.core.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vpn.Location
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the browser VPN location; the chosen id goes back to the requester as the "result" long.
 */
@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class LocationSelectorFragment : Hilt_LocationSelectorFragment() {

    override val locationSelectorViewModel by viewModels<LocationSelectorViewModel>()

    override fun getLayoutResource() = R.layout.fr_locations
    override fun getCurrentDestinationId() = R.id.nav_locations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // A missing argument yields -1L. Seeding happens only on first creation, so a
            // recreated fragment keeps the selection the view model holds.
            locationSelectorViewModel.setSelectedId(requireArguments().getLong(ARG_LOCATION_ID, -1L))
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_locations).setContent {
                val isPro = clientVM.proFlow.collectAsStateLifecycleAware()
                ASBTheme {
                    LocationsSelectorScreen(
                        model = locationSelectorViewModel,
                        isPro = isPro.value,
                        appBarTitle = stringResource(R.string.title_locations),
                        onLocation = ::onLocation,
                        onUpgrade = ::onUpgrade,
                        onLogin = ::onLogin,
                    )
                }
            }
        }

    /**
     * Example: with 3 selected, a Pro tap on 9 selects 9, moves it to the top and sends result 9
     * with code 0, while a tap on 3 sends nothing. The Pro check reads the client at tap time.
     */
    override fun onLocation(position: Int, location: Location?) {
        if (location == null) return
        // Only Pro clients change the location; the others are offered the upgrade.
        if (!clientVM.client.isPro) {
            onUpgrade()
            return
        }
        if (location.id == locationSelectorViewModel.getSelectedId()) return
        locationSelectorViewModel.setSelectedId(location.id)
        locationSelectorViewModel.setSelectedLocationAsFirstInList()
        // The requester reads the chosen id from the "result" key as a long.
        setNavigationResult(0, bundleOf("result" to location.id))
    }

    private fun onUpgrade() = navigate(MainNavigationDirections.actionGlobalToUpsell(TrackedScreen.BrowserVpn.id))

    private fun onLogin() = navigate(MainNavigationDirections.actionGlobalToLogin(RC_LOGIN))

    companion object {
        // Public so that callers build the argument bundle with the same key that onCreate reads.
        const val ARG_LOCATION_ID = "location_id"
        private const val RC_LOGIN = "rc.locations.login"
    }
}
