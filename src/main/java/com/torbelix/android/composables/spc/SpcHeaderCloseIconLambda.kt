/*
 * Provides one shared composable that draws the close icon from app resources, with an
 * accessibility description and the theme's secondary on-background tint.
 */
package com.torbelix.android.composables.spc

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Close icon lambda.
 */
internal object SpcHeaderCloseIconLambda {
    /**
     * Held as a property so callers can pass the same value wherever a composable icon slot is
     * expected.
     */
    val closeIconLambda: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(AppResources.drawable.ic_close),
            contentDescription = stringResource(AppResources.string.acc_close),
            tint = ASBTheme.colors.onBackgroundSecondary,
        )
    }
}
