/*
 * Makes a string resource into a tappable text link. One remembered interaction source is shared
 * by the clickable modifier and the pressed-state reader, so a press recomposes the Text and
 * switches its decoration.
 */
package com.torbelix.android.composables.commons

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import com.torbelix.android.ui.theme.ASBTheme

/**
 * A text link: the string [textId] placed by [alignment] that runs [onClick] when tapped. With
 * [underlineEnabled] it is underlined while pressed; otherwise it keeps [textDecoration].
 */
@Composable
fun ClickableText(
    @StringRes textId: Int,
    modifier: Modifier = Modifier,
    alignment: Alignment.Horizontal = Alignment.Start,
    textType: TextStyle = TextStyle.Default,
    textColor: Color = ASBTheme.colors.accent,
    textDecoration: TextDecoration = TextDecoration.None,
    underlineEnabled: Boolean = true,
    textModifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Remembered so the same source lives across recompositions. A new source on each pass would
    // lose the press that collectIsPressedAsState is watching.
    val interactionSource = remember { MutableInteractionSource() }
    // True only while a press is held. Each change recomposes the Text, which turns the underline
    // on and then back off.
    val pressed by interactionSource.collectIsPressedAsState()
    Column(modifier = modifier, horizontalAlignment = alignment) {
        // clickable is chained after textModifier, so only the text itself is tappable, not the
        // whole Column. With indication = null there is no ripple, so the underline is the only
        // feedback on a press.
        Text(
            text = stringResource(textId),
            modifier = textModifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
            color = textColor,
            style = textType,
            textDecoration = if (underlineEnabled && pressed) TextDecoration.Underline else textDecoration
        )
    }
}
