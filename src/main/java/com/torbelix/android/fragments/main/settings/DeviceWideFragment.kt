/*
 * Hosts the device-wide VPN screen as a Compose view and turns its callbacks into navigation or
 * VPN repository updates. Switching the VPN on needs a Pro client, and other clients are sent to
 * the upsell screen instead. When the fragment's arguments carry permission_state as true,
 * onViewCreated clears that flag and opens the VPN permission page for a result.
 * onNavigationResult then stores the answer in the repository.
 */
package com.torbelix.android.fragments.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.dwvpn.DeviceWideScreen
import com.torbelix.android.core.R
import com.torbelix.android.fragments.main.cm.CmPermDWVPNFragment
import com.torbelix.android.mimic.MimicVpnService
import com.torbelix.android.mimic.retrieveMimicVpnRepository
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the device-wide VPN screen: switch, location list and widget install.
 */
@AndroidEntryPoint
@ExperimentalAnimationApi
@ExperimentalMaterialApi
class DeviceWideFragment : Hilt_DeviceWideFragment() {

    /**
     * Scoped to this fragment through viewModels, so the screen and the location callback read the
     * same instance.
     */
    private val viewModel by viewModels<DeviceWideViewModel>()

    override fun getScreen() = TrackedScreen.DeviceWideVPN
    override fun getLayoutResource() = R.layout.fr_device_wide
    override fun getCurrentDestinationId() = R.id.nav_device_wide

    private fun onDwVpnSwitch(on: Boolean) {
        // Turning the device-wide VPN on is for Pro clients only; the others are offered the upgrade.
        if (on && !clientVM.client.isPro) {
            // Only the DeviceWideVPN screen id is passed on. Nothing is stored and the VPN is not
            // refreshed on this path.
            navigate(DeviceWideFragmentDirections.actionGlobalToUpsell(TrackedScreen.DeviceWideVPN.id))
            return
        }
        // The new state goes into the repository before the service is asked to refresh with the
        // reason vpnToggle.
        retrieveMimicVpnRepository(appContext).setDwOn(on)
        MimicVpnService.refreshVpn(requireContext(), "vpnToggle")
    }

    /**
     * The locations list opens with the view model's active location id as its argument.
     */
    private fun showLocationsList() =
        navigate(DeviceWideFragmentDirections.actionDeviceWideToDwlocations(viewModel.getActiveLocationId()))

    private fun installAppWidget() = navigate(DeviceWideFragmentDirections.actionGlobalToAppwidgets())

    private fun showApps() = navigate(ActionOnlyNavDirections(R.id.nav_dwapps))

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        super.createView(inflater, container).apply {
            findViewById<ComposeView>(R.id.compose_view_device_wide).setContent {
                ASBTheme {
                    DeviceWideScreen(
                        viewModel = viewModel,
                        onDwVpnSwitch = ::onDwVpnSwitch,
                        showLocationsList = ::showLocationsList,
                        installAppWidget = ::installAppWidget,
                        showApps = ::showApps,
                    )
                }
            }
        }

    /**
     * Called with this fragment's view by the platform. The permission check below needs
     * arguments, and requireArguments throws if the fragment has none.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opened to ask for the VPN permission (the device-wide widget without it): the permission page answers here.
        if (requireArguments().getBoolean("permission_state")) {
            // The flag is removed before navigating so that a later onViewCreated with the same
            // arguments, such as after the view is recreated, does not open the permission page
            // again.
            requireArguments().remove("permission_state")
            startNavigationForResult(CmPermDWVPNFragment.Interception().direction)
        }
    }

    override fun onNavigationResult(requestCode: String, resultCode: Int, result: Bundle?): Boolean =
        when (requestCode) {
            // The permission page answers "result" 1 when allowed and 0 when dismissed.
            CmPermDWVPNFragment.Interception.REQUEST_CODE_DW_VPN_PERMISSION -> {
                // A null result bundle or a missing key counts as not allowed, because only an int
                // of 1 passes and getInt gives 0 when the key is absent. Returning true marks the
                // request as handled.
                retrieveMimicVpnRepository(appContext).setVpnPermission(result?.getInt("result") == 1)
                true
            }
            else -> super.onNavigationResult(requestCode, resultCode, result)
        }
}
