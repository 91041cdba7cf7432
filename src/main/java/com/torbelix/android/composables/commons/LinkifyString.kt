/*
 * Puts a string resource with tappable links into a Compose layout by hosting a MaterialTextView
 * through AndroidView. UIUtils.linkify connects the links to a LinkListener, which passes each
 * tapped URL to the caller's lambda. The factory sets text, size, alignment and spacing once, when
 * the view is created.
 */
package com.torbelix.android.composables.commons

import android.view.View
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.textview.MaterialTextView
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import android.text.style.URLSpan
import com.torbelix.android.utils.LinkSpan
import com.torbelix.android.utils.UIUtils

@Preview
@Composable
fun LinkifyLinkPreview() {
    LinkifyString(
        textRes = AppResources.string.pro_disclaimer,
        textSize = 18f,
        color = ASBTheme.colors.onBackground,
        onLinkPressed = {}
    )
}

@Composable
fun LinkifyString(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    textSize: Float,
    color: Color,
    startAligned: Boolean = false,
    lineSpacingMultiplier: Float = 1f,
    onLinkPressed: (String) -> Unit
) {
    // The color is packed into an ARGB int once, so that the factory and the update block use the
    // same value in the form the View API expects.
    val argbColor = color.toArgb()
    AndroidView(
        factory = { context ->
            MaterialTextView(context).apply {
                // The arguments are extra pixels to add and a height multiplier, so each line gets
                // one extra pixel and is scaled by lineSpacingMultiplier.
                setLineSpacing(1f, lineSpacingMultiplier)
                setText(textRes)
                setTextColor(argbColor)
                textAlignment =
                    if (startAligned) View.TEXT_ALIGNMENT_TEXT_START else View.TEXT_ALIGNMENT_CENTER
                setTextSize(textSize)
                // Only the text color is applied again in update, so later changes to the text,
                // size, alignment or callback do not reach a view that already exists.
                UIUtils.linkify(this, LinkListener(onLinkPressed))
            }
        },
        modifier = modifier,
        update = {
            it.setTextColor(argbColor)
        }
    )
}

/** Hands the url of a tapped link to [onLinkPressed]. */
private class LinkListener(private val onLinkPressed: (String) -> Unit) : LinkSpan.LinkSpanHandler {
    /**
     * Only the URL string of the tapped span reaches the caller.
     */
    override fun onClick(widget: View, span: URLSpan) = onLinkPressed(span.url)
}
