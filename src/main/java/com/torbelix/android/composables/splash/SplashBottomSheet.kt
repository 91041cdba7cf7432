/*
 * Shows the splash screen's modal bottom sheet over a screen the caller supplies, using a fixed
 * logo header and initializing body from SplashBottomSheetKt. The sheet state decides whether the
 * sheet opens shown and keeps it from being hidden. BottomSheet draws the sheet with the resource
 * corner radius.
 */
package com.torbelix.android.composables.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.composables.splash.ComposableSingletons.SplashBottomSheetKt
import com.torbelix.android.ui.R as AppResources

/**
 * Splash screen bottom sheet.
 * @param modifier [Modifier] instance. Default value is [Modifier].
 * @param expanded whether the sheet starts expanded.
 * @param content required body [Composable].
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SplashBottomSheet(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    content: @Composable () -> Unit
) {
    // Starts Expanded when expanded is true and Hidden otherwise. Because confirmValueChange
    // rejects every move to Hidden, a visible sheet cannot be swiped or tapped away.
    // skipHalfExpanded = false keeps the half-expanded position available.
    val state = rememberModalBottomSheetState(
        if (expanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        confirmValueChange = { targetValue: ModalBottomSheetValue -> targetValue != ModalBottomSheetValue.Hidden },
        skipHalfExpanded = false
    )
    // The caller's content is the layer behind the sheet, and wrapping it in a new lambda passes
    // it through unchanged.
    BottomSheet(
        sheetState = state,
        radiusId = AppResources.dimen.bottom_sheet_corner_radius,
        header = SplashBottomSheetKt.logoHeader,
        sheetContent = SplashBottomSheetKt.initializingSheetContent,
        content = { content() }
    )
}
