/*
 * Renders a selectable list of privacy-statistics time periods. It reads the proposed duration
 * name and a list of hour counts from the view model as lifecycle-aware state. The duration is
 * mapped to an hour count, and any list item with that many hours is shown as selected. Clicking
 * an item sends its index and hours to setProposedDuration, and the view model's flows then drive
 * the next recomposition.
 */
package com.torbelix.android.composables.privacystatistics

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.SelectorWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

@ExperimentalMaterialApi
@Composable
fun TimePeriodScreen(model: PrivacyStatisticsViewModel = viewModel()) {

    val duration =
        model.proposedDurationStateFlow.collectAsStateLifecycleAware()
    val hoursList =
        model.durationToHoursList.collectAsStateLifecycleAware()

    // If no duration has been proposed yet (null), this falls back to PAST_MONTH. valueOf throws
    // if the string is not the name of a Duration constant.
    var selectedDuration = PrivacyStatisticsRepository.Duration.valueOf(duration.value ?: "PAST_MONTH")
    // These hour counts must equal values in hoursList for any item to appear selected. For
    // example, PAST_WEEK gives 168, which matches an item of 24 * 7, and every other duration
    // counts as 720 hours.
    val selectedValue = when (selectedDuration) {
        PrivacyStatisticsRepository.Duration.PAST_DAY -> 24
        PrivacyStatisticsRepository.Duration.PAST_WEEK -> 7 * 24
        else -> 30 * 24
    }

    CollapsingAppBarScreen(
        title = stringResource(id = AppResources.string.stats_settings_time_period),
    ) {
        LazyColumn {

            // While the hours list is null, the column stays empty.
            if (hoursList.value != null) {
                itemsIndexed(hoursList.value!!){ index: Int, item: Int ->
                    val title =
                        when (item) {
                            24 -> stringResource(id = AppResources.string.stats_settings_time_24_hours)
                            24 * 7 -> stringResource(id = AppResources.string.stats_settings_time_7_days)
                            else -> stringResource(id = AppResources.string.stats_settings_time_30_days)
                        }
                    val subtitle =
                        when (item) {
                            24 -> stringResource(id = AppResources.string.stats_settings_time_24_hours)
                            24 * 7 -> stringResource(id = AppResources.string.stats_settings_time_7_days)
                            else -> stringResource(id = AppResources.string.stats_settings_time_30_days)
                        }
                    // Both isSelected and the trailing check icon test item against selectedValue,
                    // so if two items have the same hour count, both are marked.
                    SelectorWidget(
                        index = index,
                        title = title,
                        description = subtitle,
                        isSelected = item == selectedValue,
                        textColor = ASBTheme.colors.onBackground,
                        rippleTheme = GreenRippleTheme,
                        trailingIconRes = if (item == selectedValue) AppResources.drawable.ic_check_list else null,
                        onClick = {
                            selectedDuration = when (item) {
                                // This uses the same hour-to-duration mapping as the labels above:
                                // any count other than 24 or 168 becomes PAST_MONTH.
                                24 -> PrivacyStatisticsRepository.Duration.PAST_DAY
                                24 * 7 -> PrivacyStatisticsRepository.Duration.PAST_WEEK
                                else -> PrivacyStatisticsRepository.Duration.PAST_MONTH
                            }
                            model.setProposedDuration(index, item)
                        }
                    )
                }
            }

        }
    }
}
