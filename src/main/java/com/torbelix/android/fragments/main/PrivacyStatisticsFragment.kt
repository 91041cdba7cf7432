/*
 * Hosts the privacy statistics Compose screen inside the fragment's inflated layout and turns the
 * screen's period choice into navigation to the time period view. The zone id comes from the
 * navigation arguments in onViewCreated, which runs after createView, and is passed along with the
 * chosen period in hours.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.privacystatistics.PrivacyStatisticsScreen
import com.torbelix.android.core.R as CoreResources
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository
import com.torbelix.android.ui.theme.ASBTheme
import dagger.hilt.android.AndroidEntryPoint

/**
 * Privacy statistics fragment.
 *
 */
@AndroidEntryPoint
@ExperimentalFoundationApi
@ExperimentalMaterialApi
class PrivacyStatisticsFragment : Hilt_PrivacyStatisticsFragment() {

    // Zone id.
    var zoneId: Long = -1L

    override fun getCurrentDestinationId(): Int = CoreResources.id.nav_privacystatistics
    override fun getLayoutResource(): Int = CoreResources.layout.fr_privacystatistics
    override fun getScreen(): TrackedScreen = TrackedScreen.PrivacyStatistics

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = super.createView(inflater, container)
        rootView.findViewById<ComposeView>(CoreResources.id.compose_view_privacy_statistics)
            .setContent {
                // This local is created here and never provided, so current always yields the
                // default, making the activity the view model store owner for the screen.
                val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> {
                    requireActivity()
                }.current
                CompositionLocalProvider(
                    LocalViewModelStoreOwner provides viewModelStoreOwner
                ) {
                    ASBTheme {
                        PrivacyStatisticsScreen {
                            // The callback reads zoneId when the period is picked, after
                            // onViewCreated has replaced the -1 placeholder.
                            onTimePeriod(it)
                        }
                    }
                }
            }
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // fromBundle throws IllegalArgumentException when the arguments lack zone_id.
        zoneId = PrivacyStatisticsFragmentArgs.fromBundle(requireArguments()).zoneId
    }

    private fun onTimePeriod(duration: PrivacyStatisticsRepository.Duration) {
        // The period is sent as hours: PAST_DAY gives 24, PAST_WEEK gives 168, and any other
        // duration gives 720.
        navigate(
            PrivacyStatisticsFragmentDirections.actionPrivacyStatisticsToTimePeriod(
                zoneId, when (duration) {
                    PrivacyStatisticsRepository.Duration.PAST_DAY -> 24
                    PrivacyStatisticsRepository.Duration.PAST_WEEK -> 7 * 24
                    else -> 30 * 24
                }
            )
        )
    }

}
