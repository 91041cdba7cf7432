/*
 * Draws caption-styled text that runs a callback when tapped. It can be passed directly wherever a
 * composable lambda taking an AnimatedVisibilityScope is expected.
 */
package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.cmPageType

class CmPageLandscapeClickableText(
    private val text: String?,
    private val onClick: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        Text(
            text = text ?: "",
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onClick
                ),
            color = ASBTheme.colors.onBackground,
            style = cmPageType.caption
        )
    }

}
