/*
 * Renders the privacy statistics settings screen: a switch for showing statistics, a time period
 * row and a list of statistic cards that can be reordered by dragging, split by a header marker.
 * PrivacyStatisticsScreen reads the chosen duration and the switch state from the view model,
 * refills a remembered list with the model's items and passes it to ReorderableList along with
 * callbacks back into the model. Items above the header marker string are active and items below
 * it are inactive. The header's index is recorded while the list is composed and is read by the
 * drag callback, the switch handler and a launched effect. Drags and switch changes mutate the
 * shared list in place and report enable, disable and order changes through onStatWidget.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.privacystatistics

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.shadow
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.DraggableItem
import com.torbelix.android.composables.commons.dragContainer
import com.torbelix.android.composables.commons.rememberDragDropState
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.privacystatistics.PrivacyStatisticsRepository.Duration
import com.torbelix.android.privacystatistics.PrivacyStatisticsViewModel
import com.torbelix.android.privacystatistics.StatData
import com.torbelix.android.privacystatistics.StatType
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.privacyStatisticsType
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.utils.Logger
import java.util.Collections

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun PrivacyStatisticsScreen(
  model: PrivacyStatisticsViewModel = viewModel(),
  onTimePeriodClick: (
    currentDuration: Duration,
  ) -> Unit,
) {
  val currentDuration by model.proposedDurationStateFlow.collectAsStateLifecycleAware()
  val showStatistics by model.showStatsStateFlow.collectAsStateLifecycleAware()
  // A null stored duration falls back to PAST_MONTH; Duration.valueOf throws
  // IllegalArgumentException for a name that is not an enum constant.
  val proposedDuration = Duration.valueOf(currentDuration ?: "PAST_MONTH")
  val statisticsCards =
    remember { mutableStateListOf<Any>() }
  // The list is refilled on every recomposition so it mirrors the model. The same remembered
  // instance is kept, so the drag and switch callbacks below mutate the very list that is
  // rendered.
  statisticsCards.clear()
  statisticsCards.addAll(model.getStatisticsForScreen(proposedDuration))
  CollapsingAppBarScreen(
    title = stringResource(R.string.stats_settings_title)
  ) {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top
    ) {
      // A null switch state from the flow is treated as off.
      ReorderableList(
        statistics = statisticsCards,
        availableStats = model.availableStats,
        proposedDuration,
        showStatistics ?: false,
        { showStatistics -> model.toggleStatistics(showStatistics) },
        onTimePeriodClick,
        { stat, onOff, order -> model.onStatWidget(stat, onOff, order) },
        { stat, duration -> model.getStatDataFromStatType(stat, duration) }
      )
    }
  }
}

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun ReorderableList(
  statistics: MutableList<Any>,
  availableStats: List<StatType>,
  duration: Duration,
  showStatistics: Boolean,
  onShowStatisticSwitch: (show: Boolean) -> Unit,
  onTimePeriodClick: (currentDuration: Duration) -> Unit,
  onStatWidget: (data: StatData, onOff: Boolean, order: Int?) -> Unit,
  getStatDataFromStatType: (StatType, Duration) -> StatData?,
) {
  // Holds the position of the header marker as found during the last composition of the list;
  // indexes below it are active stats.
  val previousIndexOfHeader = remember { mutableStateOf<Int?>(null) }
  // Seeded only once from showStatistics, because remember has no key; later changes to the
  // parameter do not reset it.
  val showBlockedStatsSwitchState = remember { mutableStateOf(showStatistics) }
  // Keeps the switch in step with the header position. If a drag leaves the header at index 0, no
  // stat is active and the switch turns off. If the switch is off and the header is null or has
  // moved below index 0, the switch turns on. The model is notified after either case.
  LaunchedEffect(previousIndexOfHeader.value) {
    if (showBlockedStatsSwitchState.value && previousIndexOfHeader.value != null && previousIndexOfHeader.value == 0) {
      showBlockedStatsSwitchState.value = false
    } else if (!showBlockedStatsSwitchState.value && (previousIndexOfHeader.value == null || previousIndexOfHeader.value != 0)) {
      showBlockedStatsSwitchState.value = true
    }
    onShowStatisticSwitch(showBlockedStatsSwitchState.value)
  }
  // The duration is converted to hours (24, 168 or 720); this value only selects the description
  // text shown below.
  val durationValue = when (duration) {
    Duration.PAST_DAY -> 24
    Duration.PAST_WEEK -> 24 * 7
    else -> 24 * 30
  }
  val lazyListState = rememberLazyListState()
  // Moves the dragged item in the shared list, then compares both indexes with the header index,
  // which still holds its pre-move value, to decide whether the moved stat became active, became
  // inactive or only changed order. The header index must already have been recorded by the
  // list-building loop.
  val dragAndDropState =
    rememberDragDropState(
      lazyListState,
    ) { initialIndex, destinationIndex ->
      val temp = statistics.removeAt(initialIndex)
      statistics.add(destinationIndex, temp)
      // The item crossed from below the header to above it. For example, with the header at 3, a
      // drag from 5 to 1 enables that stat with order 2.
      if (destinationIndex <= previousIndexOfHeader.value!! && previousIndexOfHeader.value!! < initialIndex) {
        Logger.PSTAT.i { "enabling ${statistics[destinationIndex]}" }
        onStatWidget(
          statistics[destinationIndex] as StatData,
          true,
          destinationIndex + 1
        ) // plus 1 for order because the first stat has order 1, not 0
      } else if (
        initialIndex + 1 <= previousIndexOfHeader.value!! && previousIndexOfHeader.value!! <= destinationIndex
      ) {
        // The item crossed from above the header to at or below it. For example, with the header
        // at 2, a drag from 0 to 2 puts the stat where the header was and shifts the header up to
        // 1, so the stat is disabled.
        onStatWidget(
          statistics[destinationIndex] as StatData,
          false,
          null
        )
        Logger.PSTAT.i { "disabling ${statistics[destinationIndex]}" }
      } else if (destinationIndex < previousIndexOfHeader.value!!) {
        onStatWidget(
          statistics[destinationIndex] as StatData,
          true,
          destinationIndex + 1
        )
        Logger.PSTAT.i { "changed ${statistics[destinationIndex]} (active stat) position from $initialIndex to $destinationIndex" }
      }
    }
  CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
    GlobalHeader(
      resString = R.string.stats_widget_settings_appearance,
      textStyle = privacyStatisticsType.caption,
      textColor = ASBTheme.colors.accent,
      paddingTop = dimensionResource(
        R.dimen.statistics_header_padding_top,
      ),
      paddingBottom = dimensionResource(
        R.dimen.statistics_header_padding_bottom,
      ),
    )
    // Turning the switch on from off restores a default active set: the stats with order 1 and 2
    // are placed first, followed by the header, and both are enabled. Turning it off only flips
    // the state and notifies the model.
    StatisticSwitch(
      title = stringResource(R.string.stats_widget_settings_show_stats),
      checked = showBlockedStatsSwitchState.value,
      onSwitch = {
        if (!showBlockedStatsSwitchState.value) {
          // The first call throws if no available stat has the requested order, and the !! throws
          // if no data comes back for it.
          val threatsStat =
            getStatDataFromStatType(availableStats.first { it.order == 1 }, duration)!!
          val cookiesStat =
            getStatDataFromStatType(availableStats.first { it.order == 2 }, duration)!!

          // indexOf matches by equals. The three swaps must run in this order because each swap
          // moves the displaced item into the vacated slot. For example, starting from [header,
          // cookies, threats], the first swap gives [threats, cookies, header] and the later swaps
          // leave it as it is.
          statistics.let {
            Collections.swap(
              it,
              it.indexOf(threatsStat),
              0
            )
          } // move threatsStat to index 0
          statistics.let {
            Collections.swap(
              it,
              it.indexOf(cookiesStat),
              1
            )
          } // move cookiesStat to index 1
          statistics.let {
            Collections.swap(
              it,
              it.indexOf("StatData.Ui.Helper.Available.Header"),
              2
            )
          } // move the header to index 2
          // Orders start at 1, matching the positions 0 and 1 used above.
          onStatWidget(threatsStat, true, 1)
          Logger.PSTAT.i { "enabling $threatsStat" }
          onStatWidget(cookiesStat, true, 2)
          Logger.PSTAT.i { "enabling $cookiesStat" }
        }
        showBlockedStatsSwitchState.value = !showBlockedStatsSwitchState.value
        onShowStatisticSwitch(showBlockedStatsSwitchState.value)
      },
    )
    Spacer(modifier = Modifier.size(dimensionResource(R.dimen.statistics_spacer_size)))
    // Clicking passes the current duration out, so the caller can offer a choice of period.
    StatisticsTimePeriodWidget(
      title = stringResource(R.string.stats_settings_time_period),
      description =
        when (durationValue) {
          24 -> stringResource(R.string.stats_settings_time_24_hours)
          24 * 7 -> stringResource(R.string.stats_settings_time_7_days)
          else -> stringResource(R.string.stats_settings_time_30_days)
        },
      onClick = {
        onTimePeriodClick(duration)
      },
    )
    GlobalHeader(
      resString = R.string.stats_settings_active_stats,
      textStyle = privacyStatisticsType.caption,
      textColor = ASBTheme.colors.accent,
      paddingTop = dimensionResource(
        R.dimen.statistics_header_padding_top,
      ),
      paddingBottom = dimensionResource(
        R.dimen.statistics_header_padding_bottom,
      ),
    )
    // Overscroll effects are disabled for everything in this provider, including this list,
    // through the null configuration above.
    LazyColumn(
      modifier = Modifier
        .fillMaxSize()
        .dragContainer(dragAndDropState),
      state = lazyListState,
    ) {
      // Each index becomes its own item. The header marker is drawn as a thick divider, and its
      // index is written into previousIndexOfHeader while the content is being built.
      statistics.forEachIndexed { index, _ ->
        if (statistics[index] == "StatData.Ui.Helper.Available.Header") {
          previousIndexOfHeader.value = index
          item {
            Spacer(
              modifier =
                Modifier
                  .background(ASBTheme.colors.background)
                  .border(
                    dimensionResource(R.dimen.statistics_thicker_divider_width),
                    ASBTheme.colors.primary,
                  )
                  .padding(
                    dimensionResource(
                      R.dimen.statistics_divider_padding_top,
                    ),
                    dimensionResource(
                      R.dimen.statistics_divider_padding_right,
                    ),
                    dimensionResource(
                      R.dimen.statistics_divider_padding_bottom,
                    ),
                    dimensionResource(
                      R.dimen.statistics_divider_padding_left,
                    ),
                  )
                  .fillMaxWidth(),
            )
          }
        } else {
          item {
            // The index given to DraggableItem must match the item's list position, so that
            // drag-and-drop swaps report positions in the shared list.
            DraggableItem(
              dragDropState = dragAndDropState,
              index = index,
            ) { isDragging ->
              val currentStat = statistics[index] as StatData
              // The shadow animates up to the widget elevation while the item is dragged and back
              // to 0dp when it is dropped.
              val elevation =
                animateDpAsState(
                  if (isDragging) {
                    dimensionResource(
                      R.dimen.statistics_widget_elevation,
                    )
                  } else {
                    0.dp
                  },
                  label = "",
                )
              CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                Column(
                  modifier =
                  Modifier
                    .shadow(elevation.value)
                    .background(ASBTheme.colors.background)
                    .clickable(onClick = {}),
                ) {
                  // A card looks enabled only while the switch is on and the card sits above the
                  // header.
                  StatisticsWidget(
                    modifier =
                    Modifier
                      .fillMaxWidth(),
                    Modifier,
                    enabled = showBlockedStatsSwitchState.value && index < previousIndexOfHeader.value!!,
                    title =
                    currentStat.titleString(
                      LocalContext.current,
                    ),
                    description =
                    currentStat.descriptionString(
                      LocalContext.current,
                    ),
                  )
                }
              }
            }
          }
        }
      }
    }
  }
}
