/*
 * Draws a caller-supplied upsell view and layers a translucent round close button over its top end
 * corner, with a green ripple on press; closing is left entirely to the onClose callback.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.upsell

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.R
import com.torbelix.android.ui.theme.GreenRippleTheme

// Shows the upsell content with a close button in the top end corner.
@Composable
fun UpsellCard(modifier: Modifier, upsellView: @Composable () -> Unit, onClose: () -> Unit) {
    // TopEnd alignment applies to every child, so the close button lands in the top end corner,
    // while the upsell view is aligned the same way within the box.
    Box(modifier = modifier, contentAlignment = Alignment.TopEnd) {

        // Drawn first so the close button, emitted after it, sits above it in the Box's stacking
        // order.
        upsellView()

        // The provided ripple theme covers only the close button, not the upsell view.
        CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
            IconButton(
                onClick = { onClose() },
                // a dark disc for the white mark, which the upsell's white page would hide
                modifier = Modifier.background(Color.Black.copy(alpha = 0.5f), CircleShape),
                enabled = true,
                interactionSource = remember { MutableInteractionSource() },
                content = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_popup_close),
                        contentDescription =
                            stringResource(id = R.string.cd_dialogs_upsell_close_button),
                        tint = Color.White
                    )
                }
            )
        }
    }
}
