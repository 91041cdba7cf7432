/*
 * Shows the Compose location list for the device-wide VPN. When a Pro user picks a different
 * location, it stores that location and asks the VPN service to reconnect. onCreate seeds the view
 * model's selection from the navigation argument, and createView hosts the screen with the live
 * Pro state. onLocation handles taps and sends non-Pro users to the upsell screen. The view model
 * is the state that the list and the tap handler share.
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
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.locationselector.LocationsSelectorScreen
import com.torbelix.android.core.R
import com.torbelix.android.mimic.MimicVpnRepository
import com.torbelix.android.mimic.MimicVpnService
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vpn.Location
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Picks the device-wide VPN location and reconnects the VPN there.
 */
@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class DWLocationSelectorFragment : Hilt_DWLocationSelectorFragment() {

    @Inject
    lateinit var mimicVpnRepository: MimicVpnRepository

    /**
     * Fragment-scoped, so the selection survives configuration changes; this overrides the base
     * class's property.
     */
    override val locationSelectorViewModel by viewModels<LocationSelectorViewModel>()

    override fun getLayoutResource() = R.layout.fr_dwlocations
    override fun getCurrentDestinationId() = R.id.nav_dwlocations

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the selection only on first creation; after recreation the view model already
        // holds the user's latest pick, which the argument would overwrite.
        if (savedInstanceState == null) {
            locationSelectorViewModel.setSelectedId(
                DWLocationSelectorFragmentArgs.fromBundle(requireArguments()).locationId
            )
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_dwlocations).setContent {
                // Collected only while the lifecycle is active; a change in Pro state recomposes
                // the screen with the new flag.
                val isPro = clientVM.proFlow.collectAsStateLifecycleAware()
                ASBTheme {
                    LocationsSelectorScreen(
                        model = locationSelectorViewModel,
                        isPro = isPro.value,
                        appBarTitle = stringResource(R.string.title_dwlocations),
                        onLocation = ::onLocation,
                        onUpgrade = ::onUpgrade,
                        onLogin = ::onLogin,
                    )
                }
            }
        }

    /**
     * Example: with 5 selected, tapping 5 does nothing, while a Pro user tapping 7 stores 7,
     * selects it, moves it to the top and refreshes the VPN with reason vpnLocationChanged. The
     * Pro check reads the client at tap time, not the collected flow.
     */
    override fun onLocation(position: Int, location: Location?) {
        if (location == null) return
        // Only Pro clients switch the device-wide location; the others are offered the upgrade.
        if (!clientVM.client.isPro) {
            onUpgrade()
            return
        }
        // Tapping the current location again skips a needless reconnect.
        if (location.id == locationSelectorViewModel.getSelectedId()) return
        // The id is stored before the refresh is requested, so the new location is already saved
        // when the refresh starts.
        mimicVpnRepository.setActiveLocationId(location.id)
        locationSelectorViewModel.setSelectedId(location.id)
        locationSelectorViewModel.setSelectedLocationAsFirstInList()
        MimicVpnService.refreshVpn(requireContext(), "vpnLocationChanged")
    }

    private fun onUpgrade() = navigate(DWLocationSelectorFragmentDirections.actionGlobalToUpsell(TrackedScreen.DeviceWideVPN.id))

    private fun onLogin() = navigate(DWLocationSelectorFragmentDirections.actionGlobalToLogin(RC_LOGIN))

    companion object {
        // Differs from LocationSelectorFragment's login code, which keeps the two screens' login
        // requests apart.
        private const val RC_LOGIN = "rc.dwlocations.login"
    }
}
