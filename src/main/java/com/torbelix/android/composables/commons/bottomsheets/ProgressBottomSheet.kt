package com.torbelix.android.composables.commons.bottomsheets

import androidx.compose.runtime.Composable

/**
 * Sheet body showing only the progress logo, with no text or buttons.
 */
internal val ProgressBottomSheetContent: @Composable () -> Unit = {
    ProgressLogo()
}
