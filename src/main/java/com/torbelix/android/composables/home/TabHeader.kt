/*
 * Builds the home screen header as a single lazy-list item: a tab row, an optional privacy
 * statistics pager, a doodle image and an optional co-branding image, all shown or hidden together
 * by one animation. Inside the item, the scan toast flag is read as state and handed to the row as
 * a plain value, while two effects call hideScanToast, either five seconds after the flag turns
 * true or when the header's content leaves composition. The other callbacks and flows are only
 * forwarded to child composables or views.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.utils.widget.ImageFilterView
import com.avast.android.core.account.AccountState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.feature.PrivacyStatisticsFeature
import com.torbelix.android.fragments.main.AccountBadgeMediator
import com.torbelix.android.privacystatistics.StatData
import com.torbelix.android.ui.R.dimen
import com.torbelix.android.ui.R.drawable
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
@Preview
@ExperimentalPagerApi
fun HomeHeaderPreview() {
    // tabHeader is an extension on LazyListScope, so the preview must call it from inside a
    // LazyColumn.
    LazyColumn {
        // These flows are plain objects created in the list's content block, not remembered state;
        // the preview only needs fixed values, and accountFlow is never given a value to emit.
        val showScanToast = MutableStateFlow(true)
        val accountFlow = MutableSharedFlow<AccountState>()
        tabHeader(
            showScanToastStateFLow = showScanToast,
            isHidden = true,
            scanCount = 1,
            showTabs = true,
            accountSharedFlow = accountFlow,
            accountState = AccountState.SIGNED_IN,
            accountBadge = AccountBadgeMediator(),
            isProFlow = MutableStateFlow(true),
            statDataList = emptyList(),
            privacyStatsVisible = true,
            onAccountBtn = {},
            onUpgradeBtn = {},
            onRemoveStats = {},
            onConfigureStats = {},
            setDoodle = {},
            onNewTabMenu = {},
            onBookmarksMenu = {},
            onHistoryMenu = {},
            onDownloadsMenu = {},
            onSettingsMenu = {},
            onBrowserTipsMenu = {},
            onAntiTrackSettingsClick = {},
            onAntiTrackStatsClick = {},
            hideScanToast = {}
        )
    }
}

/**
 * Adds exactly one item to the list; the item itself is always present, and only its contents
 * appear or disappear with isHidden.
 */
@ExperimentalMaterialApi
@ExperimentalPagerApi
@ExperimentalFoundationApi
@Suppress("UNUSED_EXPRESSION")
fun LazyListScope.tabHeader(
    modifier: Modifier = Modifier,
    showScanToastStateFLow: StateFlow<Boolean>,
    isHidden: Boolean,
    scanCount : Long,
    showTabs: Boolean,
    accountSharedFlow: SharedFlow<AccountState?>,
    accountState: AccountState?,
    accountBadge: AccountBadgeMediator,
    isProFlow: StateFlow<Boolean>,
    statDataList: List<StatData>,
    privacyStatsVisible: Boolean?,
    onAccountBtn: () -> Unit,
    onUpgradeBtn: () -> Unit,
    onRemoveStats: (Boolean) -> Unit,
    onConfigureStats: () -> Unit,
    setDoodle: (ImageFilterView) -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAntiTrackSettingsClick: () -> Unit,
    onAntiTrackStatsClick: () -> Unit,
    hideScanToast: () -> Unit,
) = item {
    // Enter fades in from zero alpha while expanding vertically; exit is a zero-length fade, so
    // the header disappears at once, and the alpha modifier keeps it transparent whenever isHidden
    // is true.
    AnimatedVisibility(
        visible = !isHidden,
        modifier = Modifier.alpha(if (isHidden) 0F else 1F),
        enter = fadeIn(initialAlpha = 0.0F) + expandVertically(),
        exit = fadeOut(animationSpec = tween(0), targetAlpha = 0f),
    ) {
        // Read inside the AnimatedVisibility content, so the flag is only collected while the
        // header is composed, and a new value recomposes this block.
        val showScanToast = showScanToastStateFLow.collectAsStateLifecycleAware()
        // Every ripple drawn by the header's descendants uses GreenRippleTheme.
        CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The toast flag goes in as a snapshot value, while isProFlow and
                // accountSharedFlow go in as flows for the row to collect itself; the caller's
                // modifier is applied only here.
                TabHeaderRow(
                    modifier,
                    showTabs,
                    scanCount,
                    showScanToast.value,
                    isProFlow,
                    accountSharedFlow,
                    accountState,
                    accountBadge,
                    onAccountBtn,
                    onUpgradeBtn,
                    onNewTabMenu,
                    onBookmarksMenu,
                    onHistoryMenu,
                    onDownloadsMenu,
                    onSettingsMenu,
                    onBrowserTipsMenu,
                    onAntiTrackSettingsClick,
                    onAntiTrackStatsClick,
                )
                // The pager is left out of composition entirely when the feature is unavailable;
                // the nullable visibility flag is forwarded unchanged.
                if (PrivacyStatisticsFeature.available) {
                    PrivacyStatisticsPager(
                        statDataList = statDataList,
                        visible = privacyStatsVisible,
                        onRemoveStats = onRemoveStats,
                        onConfigureStats = onConfigureStats,
                    )
                }
                // =====================================================================================================
                // DOODLE
                val doodleModifier =
                    Modifier
                        .fillMaxWidth()
                        .height(dimensionResource(id = dimen.doodle_height))
                        .padding(
                            dimensionResource(id = dimen.doodle_vertical_gap),
                            dimensionResource(id = dimen.doodle_top_gap),
                            dimensionResource(id = dimen.doodle_vertical_gap),
                            dimensionResource(id = dimen.doodle_bottom_gap)
                        )
                // The factory builds the view once, gives it its scale type and default drawable,
                // then passes it to setDoodle. The update lambda passes the same view again, and
                // AndroidView runs it after creation as well, so setDoodle sees the same view more
                // than once and must tolerate repeated calls.
                AndroidView(
                    factory = { ctx ->
                        return@AndroidView ImageFilterView(ctx).apply {
                            this.scaleType = ImageView.ScaleType.FIT_CENTER
                            this.setImageResource(com.torbelix.android.ui.R.drawable.homescreen_doodle)
                            setDoodle(this)
                        }
                    }, doodleModifier
                ) { imageView -> setDoodle(imageView) }
                // =====================================================================================================
                // CO-BRANDING
                if (drawable.ic_cobranding != drawable.ic_empty) {
                    // Reached only when the two drawable resource ids differ; ids are compared,
                    // not image contents. The top padding reuses doodle_vertical_gap.
                    val cobrandingModifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimensionResource(id = dimen.cobranding_height))
                            .padding(
                                top = dimensionResource(id = dimen.doodle_vertical_gap),
                                bottom = dimensionResource(id = dimen.cobranding_bottom_gap)
                            )
                    // A null content description marks the image as decorative for accessibility
                    // services.
                    Image(
                        painter = painterResource(id = drawable.ic_cobranding),
                        contentDescription = null,
                        cobrandingModifier
                    )
                }
            }
        }
        // Keying the effect on this value restarts it each time the toast flag changes.
        val hide = showScanToast.value
        // Hides the scan toast after it has been shown for a while
        LaunchedEffect(key1 = hide) {
            // If the flag turns true, the coroutine waits 5000 ms and then hides the toast. If the
            // flag turns false first, the key changes and the waiting coroutine is cancelled, so
            // hideScanToast is not called from here.
            if (showScanToast.value == true) {
                delay(5000)
                hideScanToast()
            }
        }
        // Keyed on Unit, so it runs its cleanup only when this content leaves composition, for
        // example when isHidden becomes true or the item is scrolled out of the list.
        DisposableEffect(Unit) {
            onDispose {
                // Reads the state's latest value at disposal time, so a toast still showing when
                // the header goes away is hidden rather than left on screen.
                if (showScanToast.value == true)
                    hideScanToast()
            }
        }
    }
}
