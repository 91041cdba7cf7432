/*
 * Shows the browser's top bar, animated in and out from the top edge, and fills it with either the
 * address bar header or a view-based find-in-page bar. The function holds no state of its own:
 * visibility, the content choice and every value and callback come from the caller. Address bar
 * values and handlers pass straight through to AddressBarHeader. The find-in-page bar is created
 * through AndroidView and handed back through initFindInPageBar, so the caller wires up its
 * behaviour.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.components.overlays.FindInPageBar
import com.torbelix.android.composables.commons.addressbar.AddressBarHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import kotlinx.coroutines.flow.StateFlow

/**
 * Declarative Browser address bar container.
 * Contains either the address bar or the "find in page" bar depending on the passed value. Add a
 * listener to receive the bar if [showFindInPage] value is true.
 */
@Composable
fun BrowserAddressBarContainer(
    isBrowserMode: Boolean,
    isAddressBarHidden: Boolean,
    showFindInPage: Boolean,
    securityIndicatorStateFlow: StateFlow<Int>,
    downloadIndicatorStateFlow: StateFlow<Int>,
    isDesktopUAStateFlow: StateFlow<Boolean>,
    isPrivate: Boolean,
    isLoading: Boolean,
    /**
     * The address bar security indicator color.
     */
    indicatorColor: Long,
    isSecure: Boolean,
    /**
     * The address bar cached value.
     */
    addressBarCachedValue: String,
    /**
     * If the address data is already bookmarked.
     */
    isBookmarked: Boolean,
    tintColor: Long,
    /**
     * The current address bar input field value.
     */
    addressBarValue: TextFieldValue,
    isEditing: Boolean,
    isSearchActive: Boolean,
    onAddressBarScanQr: () -> Unit,
    onAddressBarMicrophone: () -> Unit,
    onNewTabMenu: () -> Unit,
    onBookmarksMenu: () -> Unit,
    onHistoryMenu: () -> Unit,
    onDownloadsMenu: () -> Unit,
    onSettingsMenu: () -> Unit,
    onBrowserTipsMenu: () -> Unit,
    onAtSettings: () -> Unit,
    onAtStats: () -> Unit,
    /**
     * Triggered when the user requests the input value change (by typing on the soft keyboard).
     */
    onAddressBarValueChanged: (TextFieldValue) -> Unit,
    /**
     * Triggered when the address bar receives or loses the focus.
     */
    onAddressBarFocusChanged: (Boolean) -> Unit,
    /**
     * Triggered when the user requests a search for the text value in the input field.
     */
    onSearch: (String, String) -> Unit,
    onSecurityIndicator: () -> Unit,
    onAddBookmark: () -> Unit,
    onFindInPageMenu: () -> Unit,
    onSwitchDesktopSite: (Boolean) -> Unit,
    onAddToHomeScreenMenu: () -> Unit,
    onDownloader: () -> Unit,
    onAddShortcut: () -> Unit,
    showAtCard: () -> Unit,
    initFindInPageBar: (FindInPageBar) -> Unit
) {
    // The bar is shown only when isBrowserMode is true and isAddressBarHidden is false; browser
    // mode with a hidden bar runs the exit animation. On enter, a 100 ms vertical slide is
    // combined with an expansion from the top and a fade that starts at 0.3 alpha. On exit, a 100
    // ms slide with LinearOutSlowInEasing is combined with a shrink toward the top and a fade down
    // to 0.3 alpha. Only the slides set an explicit tween; the expand, shrink and fade parts use
    // their default specs.
    AnimatedVisibility(
        visible = isBrowserMode && !isAddressBarHidden,
        enter = slideInVertically(animationSpec = tween(100))
                .plus(expandVertically(expandFrom = Alignment.Top))
                .plus(fadeIn(initialAlpha = 0.3f)),
        exit = slideOutVertically(animationSpec = tween(100, easing = LinearOutSlowInEasing))
                .plus(shrinkVertically(shrinkTowards = Alignment.Top))
                .plus(fadeOut(targetAlpha = 0.3f))
    ) {
        // The choice between the two bars happens inside the animated content, so flipping
        // showFindInPage swaps them at once without running the enter or exit animation. Only a
        // change in the visible condition animates.
        if (!showFindInPage) {
            // isHome is fixed to false here. Every other argument is forwarded unchanged under the
            // same name.
            AddressBarHeader(
                securityIndicatorStateFlow = securityIndicatorStateFlow,
                downloadIndicatorStateFlow = downloadIndicatorStateFlow,
                isDesktopUAStateFlow = isDesktopUAStateFlow,
                isPrivate = isPrivate,
                isLoading = isLoading,
                indicatorColor = indicatorColor,
                isHome = false,
                isSecure = isSecure,
                addressBarCachedValue = addressBarCachedValue,
                isBookmarked = isBookmarked,
                tintColor = tintColor,
                addressBarValue = addressBarValue,
                isEditing = isEditing,
                isSearchActive = isSearchActive,
                onAddressBarScanQr = onAddressBarScanQr,
                onAddressBarMicrophone = onAddressBarMicrophone,
                onNewTabMenu = onNewTabMenu,
                onBookmarksMenu = onBookmarksMenu,
                onHistoryMenu = onHistoryMenu,
                onDownloadsMenu = onDownloadsMenu,
                onSettingsMenu = onSettingsMenu,
                onBrowserTipsMenu = onBrowserTipsMenu,
                onAtSettings = onAtSettings,
                onAtStats = onAtStats,
                onAddressBarValueChanged = onAddressBarValueChanged,
                onAddressBarFocusChanged = onAddressBarFocusChanged,
                onSearch = onSearch,
                onSecurityIndicator = onSecurityIndicator,
                onAddBookmark = onAddBookmark,
                onFindInPageMenu = onFindInPageMenu,
                onSwitchDesktopSite = onSwitchDesktopSite,
                onAddToHomeScreenMenu = onAddToHomeScreenMenu,
                onDownloader = onDownloader,
                onAddShortcut = onAddShortcut,
                showAtCard = showAtCard
            )
        } else {
            // The width and the addressbar_height dimension give the find-in-page bar the space
            // the header would take. Background comes before padding in the chain, so the surface
            // colour also fills the addressbar_vmargin padding area.
            val modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.addressbar_height))
                .background(ASBTheme.colors.surface)
                .padding(dimensionResource(id = R.dimen.addressbar_vmargin))

            // The factory runs only when the AndroidView enters composition, so initFindInPageBar
            // is called once per created view, not on each recomposition. Turning showFindInPage
            // off and back on builds a new FindInPageBar and calls initFindInPageBar again. A
            // different initFindInPageBar passed on a later recomposition is not applied to a view
            // that already exists.
            AndroidView(factory = { FindInPageBar(it).apply(initFindInPageBar) }, modifier = modifier)
        }
    }
}
