/*
 * Hosts a Compose browser VPN screen inside a fragment and turns its two callbacks into
 * navigation: one records an analytics interaction and opens the device-wide screen, the other
 * opens a location picker for the current zone. The zone is resolved from the navigation arguments
 * in onViewCreated and stored in zone, which the picker callback reads later. The picked location
 * returns through onNavigationResult, which saves it in VpnCenterViewModel only when it differs
 * from the stored id. If no zone can be resolved, the fragment logs to Crashlytics and pops itself
 * off the back stack.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.torbelix.android.analytics.IT
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.browservpn.BrowserVpnScreen
import com.torbelix.android.core.R
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalAnimationApi
@ExperimentalMaterialApi
class BrowserVpnFragment : Hilt_BrowserVpnFragment() {
    override fun getScreen() = TrackedScreen.BrowserVpn
    override fun getLayoutResource() = R.layout.fr_browservpn
    override fun getCurrentDestinationId() = R.id.nav_browservpn
    /**
     * Assigned only in onViewCreated, so it must not be read before then; reading it unassigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var zone: ZoneModel

    /**********************************************************************************************/
    /** INITIALIZATION */
    /**********************************************************************************************/

    private val zoneViewModel by viewModels<ZoneViewModel>()
    private val vpnCenterViewModel by viewModels<VpnCenterViewModel>()

    /**********************************************************************************************/
    /** NAVIGATION */
    /**********************************************************************************************/

    private fun onDwProCard() {
        // The interaction is recorded before navigating so it is logged even though the screen is
        // left.
        analyticsManager.recordInteraction(screen, "cta", "card-devicewide")
        navigate(BrowserVpnFragmentDirections.actionGlobalToDeviceWide())
    }

    /**
     * A null model opens nothing; otherwise the picker gets the current location id, the request
     * code that routes its answer back to onNavigationResult, and the zone id.
     */
    private fun showLocations(model: ZoneModel?) {
        model?.let { m ->
            startNavigationForResult(
                BrowserVpnFragmentDirections.actionBrowservpnToLocations(
                    vpnCenterViewModel.getBrowserVpnLocationId(),
                    RC_BROWSER_VPN_LOCATIONS,
                    m.id
                )
            )
        }
    }

    /**********************************************************************************************/
    /** CONSTRUCTION */
    /**********************************************************************************************/

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            // The lambda reads zone when the card is tapped, not when the content is composed.
            findViewById<ComposeView>(R.id.compose_view_browser_vpn).setContent {
                ASBTheme {

                    BrowserVpnScreen(
                        onDwProCard = ::onDwProCard,
                        showLocationsList = {
                            showLocations(zone)
                        }
                    )
                }
            }
        }

    override fun onNavigationResult(requestCode: String, resultCode: Int, result: Bundle?): Boolean =
        when (requestCode) {
            RC_BROWSER_VPN_LOCATIONS -> {
                // Only result code 0 with a bundle counts as a pick; anything else is ignored.
                if (0 == resultCode && null != result) {
                    // Bundle.getLong returns 0 when the key is absent.
                    val locationId = result.getLong("result")
                    // For example, if the stored id is 5 and the result is 5, nothing is recorded
                    // or saved.
                    if (vpnCenterViewModel.getBrowserVpnLocationId() != locationId) {
                        analyticsManager.record(
                            IT.BVPN_LOCATIONCHANGED,
                            params = mapOf("location" to locationId)
                        )

                        vpnCenterViewModel.setBrowserVpnLocationId(locationId)
                    }
                }

                // The request is reported as handled even when nothing changed, so the superclass
                // never sees it.
                true
            }
            else -> super.onNavigationResult(requestCode, resultCode, result)
        }

    override fun onResume() {
        super.onResume()
        context
        view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without arguments.
        val args = BrowserVpnFragmentArgs.fromBundle(requireArguments())
        val data = zoneViewModel.getZoneModel(args.zoneId)

        // When the lookup fails, any zone assigned during an earlier view creation is kept.
        if (null != data) {
            zone = data
        }

        if (!::zone.isInitialized) {
            Firebase.crashlytics.log("Could not retrieve zone with id ${args.zoneId}! Popping out of BrowserVpnFragment.")
            popBackStack()
        }
    }

    companion object {
        // Request code for picking a browser VPN location
        private const val RC_BROWSER_VPN_LOCATIONS = "rc.browser.vpn.locations"
    }
}
