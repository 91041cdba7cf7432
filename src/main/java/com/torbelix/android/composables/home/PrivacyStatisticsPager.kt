/*
 * Shows privacy statistics as a horizontal pager on the home screen, with an overflow menu beside
 * it and a dot indicator below it. PrivacyStatisticsPager splits the list into fixed-size pages.
 * It hands each page's slice to PrivacyStatisticsWidgets, which lays out one
 * PrivacyStatisticsWidget per item in a row with separators. One remembered pager state drives
 * both the pager and the indicator. The menu's open flag is local state that the icon button, the
 * dismiss request and each menu item update.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.calculateCurrentOffsetForPage
import com.google.accompanist.pager.rememberPagerState
import com.google.android.material.textview.MaterialTextView
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import androidx.compose.ui.util.lerp
import com.torbelix.android.privacystatistics.StatData
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeType
import kotlin.math.abs

/**
 * A null visible is treated like true, so only an explicit false hides the block. The hide item
 * always calls onRemoveStats with false, and the configure item calls onConfigureStats with no
 * argument.
 */
@ExperimentalFoundationApi
@ExperimentalPagerApi
@Composable
fun PrivacyStatisticsPager(
    modifier: Modifier = Modifier,
    statDataList: List<StatData>,
    visible: Boolean?,
    onRemoveStats: (Boolean) -> Unit,
    onConfigureStats: () -> Unit
) {

    // Orientation is used here only to decide whether an empty list still gets a page.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    val context = LocalContext.current

    // Remembered across recompositions. The icon button sets it to true; dismissing the menu or
    // choosing either item sets it back to false.
    val menuExpanded = remember { mutableStateOf(false) }

    // The pager starts on page 0. HorizontalPager and HorizontalPagerIndicator share this state,
    // so the dots follow the swipe position.
    val pagerState = rememberPagerState(0)

    // Both the page count and each page's slice are derived from this integer resource.
    val statsPerPage = integerResource(id = R.integer.statistics_widget_count)
    // The page count rounds the stats-per-page ratio up to the next whole number. With 3 per page,
    // 7 stats give 2.33, so 3 pages, and 8 stats give 2.67, so 3 pages.
    val pages: Int =
        ((statDataList.size + statsPerPage - 1) / statsPerPage)
            .let {
                // In landscape, one page is added when the count is 0, as for an empty list. In
                // portrait an empty list keeps 0 pages.
                if (isLandscape && it == 0)
                    // The added page gets subList(0, 0), an empty slice, so
                    // PrivacyStatisticsWidgets draws nothing for it, but the pager and menu are
                    // still laid out.
                    it + 1
                else it
            }
    // Each pager page renders the slice for its own index from the page lambda. The end is clamped
    // to the list size, so a final page can be short.
    // With 3 per page, 5 stats and page 1, this is subList(3, 5).
    val showAtStart: (Int) -> List<StatData> = { page ->
        statDataList.subList(
            (page * statsPerPage),
            kotlin.math.min(
                statDataList.lastIndex + 1,
                ((page * statsPerPage) + (statsPerPage))
            )
        )
    }
    // Showing needs no enter spec. Hiding fades the content and shrinks its height to zero at the
    // same time.
    AnimatedVisibility(
        visible = visible != false,
        exit = fadeOut() + shrinkVertically()
    ) {
        ConstraintLayout(
            modifier = modifier.fillMaxWidth()
        ) {
            // The pager's end is linked to the menu's start, so the menu keeps its own width and
            // the pager takes what remains.
            val (pagerRef, menuRef, indicatorRef) = createRefs()

            // Providing null here turns off the overscroll effect at the pager's edges.
            CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                // With a page count of 0 (an empty list in portrait), the pager renders no pages.
                HorizontalPager(
                    count = pages,
                    state = pagerState
                ) { page ->
                    // Our page content
                    PrivacyStatisticsWidgets(
                        modifier = Modifier
                            .graphicsLayer {
                                // Calculate the absolute offset for the current page from the scroll position
                                val pageOffset =
                                    abs(calculateCurrentOffsetForPage(page))

                                // Transforms to apply to the current page
                                val scaleStart = 0.85f
                                // The offset is clamped to 0..1 before interpolation. A centred
                                // page (offset 0) has scale 1, a page half swiped away (offset
                                // 0.5) has 0.925, and a page one full page away has 0.85.
                                val scale = lerp(
                                    scaleStart,
                                    1f,
                                    1f - pageOffset.coerceIn(0f, 1f)
                                )
                                // Alpha uses the same clamped offset from 0 to 1, so a page at
                                // offset 0.5 is half transparent and a page a full page away is
                                // invisible.
                                val alpha = lerp(
                                    0f,
                                    1f,
                                    1f - pageOffset.coerceIn(0f, 1f)
                                )
                                scaleX = scale
                                scaleY = scale
                                // Assigned through this because the local val alpha would
                                // otherwise shadow the layer property.
                                this.alpha = alpha
                            }
                            .constrainAs(pagerRef) {
                                start.linkTo(
                                    parent.start
                                )
                                end.linkTo(
                                    menuRef.start
                                )
                                top.linkTo(
                                    parent.top
                                )
                                bottom.linkTo(
                                    parent.bottom
                                )
                                // The width fills the space between the parent's start and the
                                // menu's start instead of using the content's own width.
                                width =
                                    Dimension.fillToConstraints
                            }, statDataList = showAtStart(page),
                        context = context
                    )
                }
            }

            // Centred vertically against the parent at its end edge, so the menu button lines up
            // with the middle of the pager.
            Box(
                modifier = Modifier.constrainAs(menuRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
            ) {
                // The green ripple applies to the icon button and to the dropdown items inside
                // this provider.
                CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                    IconButton(
                        onClick = { menuExpanded.value = true },
                        modifier = Modifier.align(Alignment.Center)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = stringResource(R.string.privacy_statistic_menu)
                        )
                    }
                    // The dropdown is anchored to this Box, so it opens next to the menu button.
                    DropdownMenu(
                        expanded = menuExpanded.value,
                        onDismissRequest = { menuExpanded.value = false },
                        modifier = Modifier.background(ASBTheme.colors.surface)
                    ) {
                        // The menu is closed before the callback runs, so it does not stay open if
                        // the callback changes the screen.
                        DropdownMenuItem(onClick = {
                            menuExpanded.value = false
                            onConfigureStats()
                        }) {
                            Text(text = stringResource(R.string.privacy_statistic_configure_content))
                        }
                        DropdownMenuItem(onClick = {
                            menuExpanded.value = false
                            onRemoveStats(false)
                        }) {
                            Text(text = stringResource(R.string.privacy_statistic_hide_content))
                        }
                    }
                }
            }

            // With 3 stats per page, 4 stats give 2 pages and the dots appear, while 3 stats give
            // 1 page and the dots stay hidden.
            AnimatedVisibility(
                visible = pages > 1,
                modifier = Modifier.constrainAs(indicatorRef) {
                    // The top is linked to the pager's bottom and the bottom to the parent's
                    // bottom, so the dots sit in the gap under the pager.
                    top.linkTo(pagerRef.bottom)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            ) {
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = pages,
                    activeColor = ASBTheme.colors.onBackgroundSecondary,
                    inactiveColor = ASBTheme.colors.onBackgroundExtraLight
                )
            }
        }
    }
}


/**
 * An empty list yields 0 pages in portrait and one empty page in landscape, so the preview shows
 * mainly the menu button.
 */
@ExperimentalFoundationApi
@ExperimentalPagerApi
@Preview
@Composable
fun PrivacyStatisticsPagerPreview() {
    PrivacyStatisticsPager(
        statDataList = listOf<StatData>(),
        visible = true,
        onRemoveStats = {},
        onConfigureStats = {},
    )
}

/**
 * A null data argument renders nothing. Otherwise the value sits at the start, and the title and
 * duration are stacked to its right.
 */
@Composable
fun PrivacyStatisticsWidget(
    modifier: Modifier = Modifier,
    data: StatData?,
    localContext: Context
) {
    data?.also {
        ConstraintLayout(
            modifier = modifier.width(
                dimensionResource(id = R.dimen.statistics_widget_width)
            )
        ) {
            val (valueRef, titleRef, durationRef) = createRefs()
            // Converted to an ARGB int because the platform TextView takes an int colour rather
            // than a Compose Color.
            val accentColor = ASBTheme.colors.accent.toArgb()
            // The factory builds the view once, using the data at that moment. The update block
            // sets the text again on recomposition, so a new StatData for the same slot is shown.
            AndroidView(
                factory = { context ->
                    MaterialTextView(context).apply {
                        text = data.dataString(localContext)
                        setTextColor(accentColor)
                        // The TextView textSize setter takes scaled pixels, so this is 24sp.
                        textSize = 24.0f
                        textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                    }
                },
                modifier = Modifier
                    .padding(
                        end = dimensionResource(id = R.dimen.statistics_widget_padding_horizontal)
                    )
                    .constrainAs(valueRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                    },
                update = {
                    it.text = data.dataString(localContext)
                }
            )
            // The title starts at the value's end and fills up to the parent's end. It stays on
            // one line and is ellipsized when too long.
            androidx.compose.material.Text(
                text = data.pagerTitleString(localContext),
                modifier = Modifier.constrainAs(titleRef) {
                    start.linkTo(valueRef.end)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
                color = ASBTheme.colors.onBackground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = homeType.h5
            )
            // The duration starts at the title's start, below it, so both texts share the same
            // left edge next to the value.
            androidx.compose.material.Text(
                text = data.durationStringResource(localContext),
                modifier = Modifier.constrainAs(
                    durationRef
                ) {
                    start.linkTo(titleRef.start)
                    end.linkTo(parent.end)
                    top.linkTo(titleRef.bottom)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
                color = ASBTheme.colors.onBackgroundSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = homeType.h5
            )
        }
    }
}

/**
 * An empty slice emits nothing at all, not even the padded row. This is how the empty landscape
 * page stays blank.
 */
@Composable
private fun PrivacyStatisticsWidgets(
    modifier: Modifier = Modifier,
    statDataList: List<StatData>,
    context: Context
) {
    val iterator =
        statDataList.iterator()
    // In portrait the row fills the page width. In landscape it wraps its content.
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    if (iterator.hasNext()) {
        // A single stat is centred. Two or more are spread with SpaceBetween, so the first and
        // last touch the padded edges.
        Row(
            modifier = modifier
                .padding(
                    horizontal = dimensionResource(R.dimen.statistics_item_horizontal_widget_padding),
                    vertical = dimensionResource(R.dimen.statistics_item_vertical_widget_padding)
                )
                .let { if (!isLandscape) it.fillMaxWidth() else it },
            horizontalArrangement = if (statDataList.count() == 1) Arrangement.Center else Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first item is drawn without a separator. The loop then adds a separator before
            // each further item, so 3 stats produce 2 separators.
            PrivacyStatisticsWidget(
                data = iterator.next(),
                localContext = context
            )
            while (iterator.hasNext()) {
                // A thin background-coloured Spacer acts as the vertical divider, and its end
                // padding keeps a gap before the next widget.
                Spacer(
                    modifier = Modifier
                        .padding(
                            end = dimensionResource(id = R.dimen.statistics_widget_separator_padding_end)
                        )
                        .height(dimensionResource(id = R.dimen.statistics_widget_separator_height))
                        .width(dimensionResource(id = R.dimen.statistics_widget_separator_width))
                        .background(
                            ASBTheme.colors.onBackgroundExtraLight
                        )
                )
                PrivacyStatisticsWidget(
                    data = iterator.next(),
                    localContext = context
                )
            }
        }
    }
}
