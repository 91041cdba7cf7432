/*
 * Hosts the privacy-statistics time-period screen as Compose content inside an inflated layout and
 * keeps the chosen period in sync with an activity-scoped view model. The fragment holds the
 * period as a Duration, while the arguments and the saved state hold it as an hour count (24, 168
 * or 720), so each step converts between the two. onViewCreated picks the period from the saved
 * state or the navigation arguments and proposes it to the view model. onViewStateRestored, which
 * runs after it, proposes the saved value again, and onSaveInstanceState writes the view model's
 * proposed period back as hours.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.composables.privacystatistics.TimePeriodScreen
import com.torbelix.android.core.R
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository.Duration
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@ExperimentalMaterialApi
class TimePeriodFragment : Hilt_TimePeriodFragment() {

    /**
     * Scoped to the activity, so the composable below and other fragments of that activity get the
     * same instance.
     */
    private val viewModel by activityViewModels<PrivacyStatisticsViewModel>()

    override fun getScreen(): TrackedScreen = TrackedScreen.TimePeriodList
    override fun getCurrentDestinationId(): Int = R.id.nav_privacy_statistics_time_period
    override fun getLayoutResource(): Int = R.layout.fr_timeperiod

    /**
     * Stays PAST_MONTH until onViewCreated chooses a period from the saved state or the arguments.
     */
    private var duration = Duration.PAST_MONTH

    /* region Functions */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createView(inflater, container)
        // The layout from getLayoutResource must contain this id, or setContent is called on a
        // missing view.
        val composeView = view.findViewById<ComposeView>(R.id.compose_view_time_period)
        composeView.setContent {
            // The activity is the store owner, so the view model is shared with the activity
            val viewModelStoreOwner = compositionLocalOf<ViewModelStoreOwner> { requireActivity() }
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModelStoreOwner.current) {
                TimePeriodScreen()
            }
        }
        return view
    }
    /* endregion */

    /* region Lifecycle */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Asks the view model which Duration is proposed for the current one's name and stores it
        // as hours; anything other than day or week is saved as 720.
        val hours = when (viewModel.getProposedDuration(duration.name)) {
            Duration.PAST_DAY -> 24
            Duration.PAST_WEEK -> 168
            else -> 720
        }
        outState.putInt("Key.TimePeriod.duration", hours)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = TimePeriodFragmentArgs.fromBundle(requireArguments())
        val zoneId = args.zoneId
        // A saved bundle without the key yields -1, not null, so only a fresh start takes the null
        // branch.
        var hours: Int? = if (savedInstanceState != null) savedInstanceState.getInt("Key.TimePeriod.duration", -1)
                    else null
        // Saved hours win only when they differ from the argument: with args 168 and saved 24 the
        // result is 24, while a missing saved key gives -1, which falls through to PAST_MONTH
        // below.
        hours = if (hours == null || hours == args.duration) args.duration
                else hours
        duration = when (hours) {
            24 -> Duration.PAST_DAY
            168 -> Duration.PAST_WEEK
            else -> Duration.PAST_MONTH
        }
        viewModel.proposeDuration(duration)
        val durationHours = when (duration) {
            Duration.PAST_DAY -> 24
            Duration.PAST_WEEK -> 168
            else -> 720
        }
        // Ensure to sort the "registered" list of duration before set it:
        viewModel.setDurationToHoursList(viewModel.sortProposedDuration(durationHours, listOf(720, 24, 168)))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // -1 marks a missing key, so restoring is skipped and the period chosen in onViewCreated
        // stays.
        savedInstanceState?.getInt("Key.TimePeriod.duration", -1)?.let {
            if (it == -1) return@let
            duration = when (it) {
                24 -> Duration.PAST_DAY
                168 -> Duration.PAST_WEEK
                else -> Duration.PAST_MONTH
            }
            viewModel.proposeDuration(duration)
        }
    }
    /* endregion */
}
