/*
 * Shows the browser's bottom bar, animated in and out from the bottom edge, and fills it with
 * BottomBar using the browser item set. Visibility is computed from three caller-supplied flags.
 * The flows and callbacks pass through unchanged.
 */
package com.torbelix.android.composables.browser

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.torbelix.android.composables.commons.bottombar.BottomBar
import com.torbelix.android.composables.commons.bottombar.BottomBarItems
import kotlinx.coroutines.flow.StateFlow

/**
 * Declarative Browser bottom bar container.
 * Decides if the bottom bar should be visible based on current state.
 */
@Composable
fun BrowserBottomBarContainer(
    hasRewardStateFlow: StateFlow<Boolean>,
    canGoForwardStateFlow: StateFlow<Boolean>,
    isHidden: Boolean,
    isVisible: Boolean,
    hasOverlay: Boolean,
    isIncognito: Boolean,
    isNavigating: Boolean,
    badgeCount: Int?,
    onBottomBarForward: () -> Unit,
    onShare: () -> Unit,
    navigateToHome: () -> Unit,
    onAddBookmark: () -> Unit,
    navigateToTabZoneSwitcher: () -> Unit
) {
    // All three conditions must hold. For example, with isHidden false, isVisible true and
    // hasOverlay true, the bar runs its exit animation. Expanding from and shrinking toward the
    // bottom both take 100 ms and are paired with fades from and to 0.3 alpha.
    AnimatedVisibility(
        visible = !isHidden && isVisible && !hasOverlay,
        enter = expandVertically(
            expandFrom = Alignment.Bottom,
            animationSpec = tween(100)
        ).plus(fadeIn(initialAlpha = 0.3f)),
        exit = shrinkVertically(
            animationSpec = tween(100),
            shrinkTowards = Alignment.Bottom
        ).plus(fadeOut(targetAlpha = 0.3f))
    ) {
        // The items are fixed to BottomBarItems.BROWSER, navigateToHome is passed as onHome, and a
        // null badgeCount is forwarded as is.
        BottomBar(
            canGoForwardStateFlow = canGoForwardStateFlow,
            hasRewardStateFlow = hasRewardStateFlow,
            isIncognito = isIncognito,
            items = BottomBarItems.BROWSER,
            isNavigating = isNavigating,
            badgeCount = badgeCount,
            onBottomBarForward = onBottomBarForward,
            onShare = onShare,
            onHome = navigateToHome,
            onAddBookmark = onAddBookmark,
            navigateToTabZoneSwitcher = navigateToTabZoneSwitcher,
        )
    }
}
