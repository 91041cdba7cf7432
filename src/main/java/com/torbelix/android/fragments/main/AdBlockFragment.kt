/*
 * Hosts a Compose ad-block screen inside a fragment layout, for one zone whose id arrives as a
 * navigation argument. On view creation it looks up that zone, hands its preset name to the
 * fragment-scoped view model, then fills the layout's ComposeView. The screen's two callbacks
 * leave this page: one proposes a web page to the shared main-content view model and pops back,
 * the other navigates to the whitelist.
 */
package com.torbelix.android.fragments.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.adblock.AdBlockScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class AdBlockFragment : Hilt_AdBlockFragment() {

    /**
     * Assigned in createView, so reading it before the view exists throws.
     */
    private lateinit var zoneModel: ZoneModel
    override fun getScreen() = TrackedScreen.AdBlock

    private val adBlockViewModel: AdBlockViewModel by viewModels()
    /**
     * Resolved on first use rather than at construction.
     */
    @get:JvmName("mainContentViewModel") private val mainContentViewModel: MainContentViewModel by lazy { getMainContentViewModel() }
    private val zoneViewModel: ZoneViewModel by viewModels()

    override fun getLayoutResource(): Int = CoreResources.layout.fr_adblock
    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_adblock

    // Opens the FAQ page in the main content and returns to the main screen.
    private fun onLearnMore() {
        mainContentViewModel.proposeContent(0L, "https://support.example/article/browser-faq")
        popBackStack(CoreResources.id.nav_main, false)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return super.createView(inflater, container).apply {
            val args = AdBlockFragmentArgs.fromBundle(requireArguments())
            // The !! makes view creation throw when no zone matches the argument's id.
            zoneModel = zoneViewModel.getZoneModel(args.zoneId)!!
            // The name is null when the zone has no preset.
            adBlockViewModel.zoneName = zoneModel?.preset?.presetName
            // The ComposeView is the one inside the layout just returned by super.createView.
            findViewById<ComposeView>(CoreResources.id.compose_view_adblock).setContent {
                ASBTheme {
                    AdBlockScreen(
                            onLearnMore = ::onLearnMore,
                            onWhitelist = {
                                navigate(AdBlockFragmentDirections.actionAdblockToWhitelist())
                            }
                    )
                }
            }
        }
    }
}
