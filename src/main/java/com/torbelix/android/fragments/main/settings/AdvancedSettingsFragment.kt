/*
 * Shows the advanced settings for one zone as Compose content inside a fragment built on the base
 * class's view. createView first reads the zone id from the navigation arguments, then fills the
 * ComposeView with a screen whose callbacks point back to this fragment's private handlers. Those
 * handlers either navigate to DNS selection or upsell, or apply and persist screenshot masking.
 * Both view models are scoped to this fragment.
 */
package com.torbelix.android.fragments.main.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.globalsettings.AdvancedSettingScreen
import com.torbelix.android.core.R
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.fragments.main.PrefPropsViewModel
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.ActivityUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * A fragment that contains advanced settings options.
 */
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@AndroidEntryPoint
class AdvancedSettingsFragment : Hilt_AdvancedSettingsFragment() {

    override fun getLayoutResource(): Int = R.layout.fr_advanced_settings

    override fun getScreen(): TrackedScreen = TrackedScreen.AdvancedSettings

    override fun getCurrentDestinationId(): Int = R.id.nav_advanced_settings

    private val advancedViewModel by viewModels<AdvancedSettingsViewModel>()

    private val prefPropsViewModel by viewModels<PrefPropsViewModel>()

    /**
     * Zone whose settings are shown, taken from the fragment arguments.
     */
    private var zoneId = -1L

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // zoneId is assigned before setContent, so the composed screen receives the argument value
        // rather than the initial -1.
        val args = AdvancedSettingsFragmentArgs.fromBundle(requireArguments())
        zoneId = args.zoneId

        val view = super.createView(inflater, container)

        // customDnsAllowed is taken from clientVM.client.isPro when the content is composed.
        view.findViewById<ComposeView>(R.id.compose_view_advanced_settings).setContent {
            ASBTheme {
                AdvancedSettingScreen(
                    zoneId = zoneId,
                    customDnsAllowed = clientVM.client.isPro,
                    onDns = this::navigateToDns,
                    onCustomDns = this::onCustomDns,
                    onPreventScreenshot = this::onPreventScreenshot
                )
            }
        }

        return view
    }

    /**
     * A null zone id makes the DNS callback do nothing.
     */
    private fun navigateToDns(zoneIdParam: Long?) {
        if (zoneIdParam != null) {
            navigate(
                AdvancedSettingsFragmentDirections.actionGlobalToDnsselector(
                    dnsId = zoneIdParam
                )
            )
        }
    }

    /**
     * Pro clients open the DNS selector for a result, using 6 as the dnsId when no zone id is
     * given. Other clients see the upsell only if UpgradeManager.available is true; otherwise the
     * tap is ignored.
     */
    private fun onCustomDns(zoneIdParam: Long?) {
        if (clientVM.client.isPro) {
            startNavigationForResult(
                AdvancedSettingsFragmentDirections.actionGlobalToDnsselector(
                    dnsId = zoneIdParam ?: 6L
                )
            )
        } else {
            if (UpgradeManager.available) {
                navigate(AdvancedSettingsFragmentDirections.actionGlobalToUpsell(screen.id))
            }
        }
    }

    private fun onPreventScreenshot(preventScreenshot: Boolean) {
        // For any zone other than 1, the switch changes neither the window nor the stored
        // preference.
        if (zoneId == 1L) { // Applied only to zone 1
            requireActivity().let { activity ->
                ActivityUtils.toggleWindowMasking(activity, preventScreenshot)
                // Persist the Window security mask state
                prefPropsViewModel.set(
                    advancedViewModel.getKey(PrefLiterals.ZONE_MASK_CONTENT_SWITCH, zoneId),
                    preventScreenshot
                )
                // The interaction is recorded as "ON" or "OFF" after the preference is saved.
                analyticsManager.recordInteraction(
                    screen,
                    "masking",
                    if (preventScreenshot) "ON" else "OFF"
                )
            }
        }
    }
}
