/*
 * Renders a full-screen location picker: a collapsing app bar wrapping a lazy list of locations,
 * with an upsell card that can sit at the bottom for users who are not pro. The selected id,
 * fastest id and sorted location list are collected from the view model as lifecycle-aware state,
 * so each new emission recomposes the rows. Each row's title, accessibility description, trailing
 * icon and enabled flag are derived from isPro and from whether that row's id matches the selected
 * or fastest id. A row click reports its index and location through onLocation; for pro users the
 * list then animates back to the first item.
 */
package com.torbelix.android.composables.locationselector

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.SelectorWidget
import com.torbelix.android.composables.commons.cardupsell.CardUpsell
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.fragments.main.LocationSelectorViewModel
import com.torbelix.android.fragments.main.settings.MyAccountViewModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import com.torbelix.android.vpn.Location
import kotlinx.coroutines.launch

/**
 * isPro drives both the per-row icon and enabled rules and the visibility of the upsell card;
 * onUpgrade and onLogin are only reachable through that card.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun LocationsSelectorScreen(
    model: LocationSelectorViewModel = viewModel(),
    accountModel: MyAccountViewModel = viewModel(),
    isPro: Boolean,
    appBarTitle: String,
    onLocation: (Int, Location) -> Unit,
    onUpgrade: () -> Unit = {},
    onLogin: () -> Unit = {},
) {

    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    //  List of locations
    val selectedId = model.loadSelectedId().collectAsStateLifecycleAware()
    val fastestId = model.loadFastestId().collectAsStateLifecycleAware()
    val locations = model.sortedLocationsList.collectAsStateLifecycleAware()

    ConstraintLayout(
        modifier = Modifier
            .background(ASBTheme.colors.background)
            .fillMaxSize(),
    ) {

        val (header, content) = createRefs()

        // Providing null for the overscroll configuration turns off the overscroll effect for
        // everything composed inside the app bar screen, including the list.
        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
            CollapsingAppBarScreen(
                modifier = Modifier.constrainAs(header) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                title = appBarTitle,
            ) {

                // The list state and coroutine scope are remembered here so the row click handler
                // can launch the suspending scroll animation after a selection.
                val listState = rememberLazyListState()
                val scope = rememberCoroutineScope()

                LazyColumn(
                    state = listState,
                ) {

                    // A null list renders no rows, and null entries inside the list are skipped by
                    // the safe-call apply below.
                    itemsIndexed(locations.value ?: emptyList()) { index, location ->

                        location?.apply {

                            val countryShort = this.countryShort

                            val isFastest = location.id == fastestId.value

                            val isSelected = location.id == selectedId.value

                            val title =
                                stringResource(id = AppResources.string.location_spinner_item, city, country)

                            // For example, a row that is both selected and fastest gets the
                            // acc_selected text formatted around the title, with the
                            // fastest-location text appended; a row that is neither gets just the
                            // title.
                            val description = (
                                    if (isSelected)
                                        stringResource(id = AppResources.string.acc_selected, title)
                                    else
                                        title
                                    ) + if (isFastest)
                                stringResource(id = AppResources.string.acc_fastest_location)
                            else
                                ""

                            val enabled = isPro

                            // Traced per case: for pro users a row is enabled only when it is the
                            // selected one; for other users it is enabled when it is selected or
                            // fastest.
                            val clickable = isSelected || (!enabled && isFastest)

                            // Icon table: pro and selected gives the filled check; not pro gives
                            // the filled check on the fastest row and a lock on every other row,
                            // even the selected one; pro and unselected gives the fastest icon on
                            // the fastest row and no icon otherwise.
                            val icon = when {

                                enabled && (location.id == selectedId.value) ->
                                    AppResources.drawable.ic_check_filled

                                !enabled -> {
                                    if (isFastest)
                                        AppResources.drawable.ic_check_filled
                                    else
                                        AppResources.drawable.ic_lock_outline_small
                                }

                                else -> {
                                    if (isFastest)
                                        AppResources.drawable.ic_fastest_transparent
                                    else
                                        null
                                }
                            }

                            SelectorWidget(
                                modifier = Modifier.fillMaxWidth(),
                                index = index,
                                countryCode = countryShort,
                                title = title,
                                description = description,
                                fastest = isFastest,
                                isEnabled = clickable,
                                textColor = ASBTheme.colors.onBackground,
                                rippleTheme = GreenRippleTheme,
                                isSelected = isSelected,
                                trailingIconRes = icon,
                            ) {
                                // The selection callback runs first, and only pro users get the
                                // scroll back to the top, launched in the remembered scope so it
                                // does not block the click.
                                onLocation(index, this)
                                if (enabled)
                                    scope.launch {
                                        listState.animateScrollToItem(0)
                                    }
                            }
                        }
                    }
                }
            }
        }

        // The card is composed only when upgrades are available; within that, AnimatedVisibility
        // animates it in or out as isPro changes.
        if (UpgradeManager.available) AnimatedVisibility(
            visible = !isPro,
            modifier = Modifier.constrainAs(content) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                // In landscape the card takes 45 percent of the parent width; otherwise it
                // stretches between the start and end links.
                width = if (isLandscape)
                    Dimension.percent(0.45f)
                else
                    Dimension.fillToConstraints
            },
        ) {

            val upgradeTitle =
                stringResource(id = AppResources.string.upgrade_header_title)
            val upgrade =
                stringResource(id = AppResources.string.upgrade_header_subtitle)
            val upgradeNow = stringResource(id = AppResources.string.upgrade_now)
            // The login link text exists only when the account manager is available, and the same
            // flag is passed to the card so it can decide whether to offer that link.
            val login =
                if (accountModel.accountManagerAvailable)
                    stringResource(id = AppResources.string.pro_link_login) else null

            CardUpsell(
                Modifier,
                upgradeTitle,
                upgrade,
                upgradeNow,
                login,
                accountModel.accountManagerAvailable,
                onBuyBtnClick = onUpgrade,
                onLinkClick = onLogin,
            )
        }
    }
}
