/*
 * Draws a text caption that runs a callback when tapped, with the signature of an
 * AnimatedVisibility content block; the scope it receives goes unused.
 */
package com.torbelix.android.composables.cm

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.cmPageType

/** Clickable caption label shown inside an animated visibility block. */
internal class CmPageDefaultPortraitClickableCaption(
    private val label: String?,
    private val onClick: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // A null label shows as empty text instead of failing.
        val safeLabel = label ?: ""
        // With indication set to null, a tap shows no ripple; the padding comes after clickable,
        // so the vertical padding is part of the tappable area.
        val modifier = Modifier
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = null,
                onClick = onClick
            ).padding(
                vertical = dimensionResource(id = com.torbelix.android.ui.R.dimen.cm_page_button_vpad)
            )

        // Color comes from the theme's onBackground and style from the page's caption type.
        Text(
            text = safeLabel,
            modifier = modifier,
            color = ASBTheme.colors.onBackground,
            style = cmPageType.caption
        )
    }
}
