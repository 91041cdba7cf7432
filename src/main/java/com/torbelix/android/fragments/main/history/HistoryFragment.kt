/*
 * Hosts the zone history list as a Compose screen inside a fragment layout. When the view is
 * created it may first queue a sync update for zone 1, then puts HistoryScreen into the layout's
 * ComposeView. The screen's callbacks either clear zone 1's history, send an entry's domain to a
 * TentaAttendant job, or open the entry in the main content and return to the main destination.
 * Each user action is also reported to analytics.
 */
package com.torbelix.android.fragments.main.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.history.HistoryScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.fragments.main.ModeAwareViewModel
import com.torbelix.android.foreground.MainContentViewModel
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.logic.TentaAttendant
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@AndroidEntryPoint
class HistoryFragment : Hilt_HistoryFragment() {

    /**
     * createView looks up compose_view_zone_history_screen in this layout, so the layout must
     * contain that ComposeView or setContent fails on a null view.
     */
    override fun getLayoutResource(): Int = CoreResources.layout.fr_zone_history

    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_history
    override fun getScreen(): TrackedScreen = TrackedScreen.HistoryList

    /**
     * lazy delays getMainContentViewModel until first use, which only openEntry triggers.
     */
    private val mainViewModelLazy by lazy { getMainContentViewModel() }
    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity.
     */
    private val syncViewModelLazy by activityViewModels<SyncViewModel>()
    private val modeAwareViewModel by activityViewModels<ModeAwareViewModel>()
    /**
     * Fragment-scoped, so it is dropped together with this fragment.
     */
    private val zoneViewModel by viewModels<ZoneViewModel>()

    /* Fragment lifecycle.
      ===================== */

    override fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
    ): View {
        // The base class inflates the layout returned by getLayoutResource.
        val view = super.createView(inflater, container)

        // Schedule a sync update for the default sync target zone:
        syncViewModelLazy.getDefaultSyncTargetZoneId()?.let {
            // Scheduling happens only when the default zone id is 1 and the profile reports
            // enabled; a null id or profile skips it, because "== true" treats null as false.
            if (it == 1L && syncViewModelLazy.getDefaultSyncProfile()?.isEnabled(40781) == true) {
                syncViewModelLazy.scheduleUpdate(1L, 40781)
            }
        }

        // Compose for history screen:
        view.findViewById<ComposeView>(CoreResources.id.compose_view_zone_history_screen).setContent {
            // Screen-level viewModel lookups then resolve against the activity instead of this
            // fragment.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides requireActivity()
            ) {
                ASBTheme {
                    HistoryScreen(
                        deleteAll = {
                            analyticsManager.recordInteraction(screen, "delete_all")
                            zoneViewModel.clearZoneHistory(1L)
                        },
                        nukeSite = {
                            nukeDomain(it)
                            analyticsManager.recordInteraction(screen, "open_item", "item-history")
                        },
                        openInNewTab = {
                            openEntry(it)
                            analyticsManager.recordInteraction(screen, "open_item", "item-history")
                        }
                    ) {
                        // Trailing lambda passed as HistoryScreen's last argument; it leaves this
                        // screen.
                        popBackStack()
                    }
                }
            }
        }
        return view
    }

    private fun nukeDomain(history: ZoneHistory) {
        analyticsManager.recordInteraction(screen, "nuke_site")
        val bundle = Bundle()
        // The job reads the entry's url from the "TA.Domain" key.
        bundle.putString("TA.Domain", history.url)
        TentaAttendant.execute(requireContext(), TentaAttendant.Job.NUKE_DOMAIN, bundle)
    }

    private fun openEntry(history: ZoneHistory) {
        // Unused log message.
        { "opening $history" }
        analyticsManager.recordInteraction(screen, "open_item", "option-open")
        // The preset is set before proposeContent so the selection is already in place when zone 1
        // receives the url.
        modeAwareViewModel.selectedPresetId = 1
        mainViewModelLazy.proposeContent(1L, history.url)
        // false keeps nav_main on the stack and pops only what is above it.
        popBackStack(CoreResources.id.nav_main, false)
    }
}
