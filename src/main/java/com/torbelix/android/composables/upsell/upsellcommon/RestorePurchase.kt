/*
 * Shows the restore-purchase text as an underlined, accent-coloured link that calls onClick when
 * tapped, with no visual press feedback.
 */
package com.torbelix.android.composables.upsell.upsellcommon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@Composable
fun RestorePurchase(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Remembered so the same interaction source survives recompositions instead of being recreated
    // each time.
    val interactionSource = remember { MutableInteractionSource() }

    // With indication = null, taps show no ripple or highlight, so only the underline marks the
    // text as clickable.
    Text(
        text = stringResource(R.string.pro_link_login),
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        color = ASBTheme.colors.accent,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        style = TextStyle(textDecoration = TextDecoration.Underline)
    )
}
