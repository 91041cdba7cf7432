/*
 * Builds the tab switcher screen for one focused zone and wires its bars, floating button, pager
 * and snackbars to two view models. The focused zone id comes from the switcher model and selects
 * which tabs, active tab position and zone model are loaded from the zone model, each collected as
 * lifecycle-aware state. Closing a single tab marks it right away and offers an undo snackbar: a
 * dismissal commits the close through the switcher model, and the undo action clears the mark.
 * Snackbars that have an action label use the custom TabZoneSnackBar; the rest use the default
 * Snackbar.
 */
package com.torbelix.android.composables.tabswitcher

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FabPosition
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.bottombar.BottomBar
import com.torbelix.android.composables.commons.bottombar.BottomBarItems
import com.torbelix.android.fragments.main.ZoneSwitcherViewModel
import com.torbelix.android.fragments.main.ZoneViewModel
import com.torbelix.android.repo.main.TabListState
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch

/**
 * Shows a single-line snackbar: a plain-text prefix followed by the underlined message, which here
 * is the closed tab's title. Pressing the button calls performAction, which makes the pending
 * showSnackbar call return ActionPerformed.
 */
@Composable
fun TabZoneSnackBar(context: Context, snackBarData: SnackbarData) {
    Snackbar(modifier = Modifier
        .padding(dimensionResource(id = R.dimen.zone_switcher_snackbar_padding))
        .testTag("tabzone_snackbar"), action = {
        TextButton(
            onClick = { snackBarData.performAction() }, modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(id = R.dimen.zone_switcher_snackbar_padding),
                )
                .testTag("tabzone_snackbar_undo")
        ) {
            // When actionLabel is null the label falls back to the undo string, and either text is
            // uppercased. The screen below only calls this with a non-null label, so that path
            // never uses the fallback.
            Text(
                text = (snackBarData.actionLabel?.uppercase()
                    ?: context.getString(R.string.undo).uppercase()),
                color = ASBTheme.colors.accent,
                fontWeight = FontWeight.Bold
            )
        }
    }, backgroundColor = ASBTheme.colors.onBackground, content = {
        Text(text = buildAnnotatedString {
            // The two withStyle blocks give the prefix and the title separate styles inside one
            // line of text, and only the title is underlined.
            withStyle(
                style = SpanStyle(
                    color = ASBTheme.colors.surface,
                    textDecoration = TextDecoration.None
                )
            ) {
                // The resource is formatted with an empty argument and parsed as HTML. toString
                // then drops the markup spans, so only plain text is kept and the title is
                // appended after it with its own style.
                append(
                    HtmlCompat.fromHtml(
                        context.getString(
                            R.string.snack_tab_closed, ""
                        ), 0
                    ).toString()
                )
            }
            withStyle(
                style = SpanStyle(
                    color = ASBTheme.colors.surface, textDecoration = TextDecoration.Underline
                )
            ) {
                // Long titles do not wrap, because softWrap is false and maxLines is 1; they are
                // cut with an ellipsis instead.
                append(snackBarData.message)
            }
        },
            modifier = Modifier
                .padding(
                    horizontal = 0.dp,
                    vertical = dimensionResource(id = R.dimen.zone_switcher_snackbar_padding),
                )
                .testTag("tabzone_snackbar_text"),
            color = ASBTheme.colors.surface,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1)
    })
}

/**
 * Both view models default to viewModel(), so they are scoped to the nearest ViewModelStoreOwner.
 * The callbacks hand navigation and mode choices back to the caller.
 */
@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun TabZoneSwitcherScreen(
    switcherViewModel: ZoneSwitcherViewModel = viewModel(),
    zoneViewModel: ZoneViewModel = viewModel(),
    onNewTab: () -> Unit,
    onModeSelected: (idx: Int, masking: Boolean) -> Unit,
    onFloatingActionButton: () -> Unit,
    onTabClick: (Tab) -> Unit,
    onBack: () -> Unit
) {
    val zoneModelsState = zoneViewModel.zoneModelsStateFlow.collectAsStateLifecycleAware()
    val focusedZoneIdState = switcherViewModel.focusedZoneIdStateFlow.collectAsStateLifecycleAware()
    // Reading through this delegate makes the composable recompose when the focused zone changes.
    // The three loads below are then called again with the new id.
    val focusedZoneId: Long by focusedZoneIdState
    val tabListState = zoneViewModel.loadTabsState(focusedZoneId).collectAsStateLifecycleAware()
    val activeTabPositionState = zoneViewModel.loadActiveTabPosition(focusedZoneId)
        .collectAsStateLifecycleAware()
    val zoneModelState = zoneViewModel.loadZoneModel(focusedZoneId).collectAsStateLifecycleAware()
    val zoneMaskingState = switcherViewModel.zoneMaskingStateFlow.collectAsStateLifecycleAware()

    val scope = rememberCoroutineScope()
    // remember keeps one host across recompositions, so a snackbar that is showing, and its
    // pending result, are not lost.
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // The top bar gets a zero-based index made by subtracting 1 from the id; for example, id 1
    // becomes index 0. Close-all is offered only while the tab list is Ready.
    CustomScaffold(backgroundColor = ASBTheme.colors.background,
        topBar = {
            TabZoneTopBar(zoneModelsState.value,
                focusedZoneId = (focusedZoneId - 1).toInt(),
                showCloseAllTabs = tabListState.value is TabListState.Ready,
                onCloseAllTabs = {
                    switcherViewModel.onCloseAllTabs()
                    scope.launch {
                        // Dismissing first makes any pending undo snackbar return Dismissed, which
                        // commits that tab's close before the close-all message appears. That
                        // message has a null action, so the default Snackbar branch shows it.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        snackbarHostState.showSnackbar(
                            context.getString(R.string.snack_zone_tabs_closed),
                            null,
                            duration = SnackbarDuration.Long
                        )
                    }
                },
                onNewTab = onNewTab,
                onModeSelected = { zoneIdx: Int ->
                    onModeSelected(zoneIdx, zoneMaskingState.value == true)
                },
                onBack = onBack)
        },
        bottomBar = {
            BottomBar(enabled = zoneModelState.value != null,
                items = BottomBarItems.ZONE_SWITCHER)
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState, modifier = Modifier.testTag("tabzone_snackbarhost")
            ) { data: SnackbarData ->
                if (data.actionLabel != null) {
                    TabZoneSnackBar(context, data)
                } else {
                    // Used for snackbars with no action label, such as the long close-all message.
                    Snackbar(
                        snackbarData = data, modifier = Modifier.testTag("tabzone_snackbar")
                    )
                }
            }
        },
        floatingActionButton = {
            TabZoneFloatingButton(
                zoneModelsState.value,
                onFloatingActionButton
            )
        },
        floatingActionButtonPosition = FabPosition.Center,
        isFloatingActionButtonDocked = true,
        content = { padding: PaddingValues ->
            TabZonePager(padding,
                activeTabPositionState.value,
                tabListState.value,
                focusedZoneId,
                zoneModelState.value,
                onTabClick = onTabClick,
                onTabClosed = { tab: Tab ->
                    snackbarHostState.currentSnackbarData?.dismiss()
                    zoneViewModel.markTabForClose(tab.id, true)
                    scope.launch {
                        // Before this line, the previous snackbar is dismissed and the tab is
                        // marked for close. showSnackbar then suspends, with the default short
                        // duration, until the snackbar times out, is dismissed or its undo action
                        // is pressed.
                        when (snackbarHostState.showSnackbar(tab.getDisplayTitle(context),
                            context.getString(R.string.undo))) {
                            SnackbarResult.Dismissed -> {
                                // Dismissed also covers being replaced by another close or by
                                // close-all, so the tab is closed for real in each of those cases.
                                switcherViewModel.closeTab(tab)
                            }
                            SnackbarResult.ActionPerformed -> {
                                // Undo clears the close mark, so the tab stays and closeTab is
                                // never called for it.
                                zoneViewModel.markTabForClose(tab.id, false)
                            }
                        }
                    }
                },
                showIndicator = switcherViewModel.atAvailable)
        })
}
