/*
 * Supplies the label for the security scan text button as a reusable RowScope composable lambda,
 * so it fits directly into a button's row content slot.
 */
package com.torbelix.android.composables.spc

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.spcType

/**
 * Security scan text button label lambda.
 */
internal object SpcHeaderSecurityScanButtonLabelLambda {
    /**
     * Limited to one line with an ellipsis, so long localized text is cut off instead of wrapping
     * and growing the header.
     */
    val securityScanButtonLabelLambda: (@Composable RowScope.() -> Unit) = {
        Text(
            text = stringResource(AppResources.string.ssp_security_scan),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = spcType.button,
        )
    }
}
