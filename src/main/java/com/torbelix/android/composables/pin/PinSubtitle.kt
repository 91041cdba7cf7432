/*
 * Shows the subtitle as HTML in a classic TextView hosted in Compose, centred and coloured with
 * the given int colour. It announces the raw subtitle string to accessibility services each time
 * update runs with new inputs.
 */
package com.torbelix.android.composables.pin

import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

@Composable
fun PinSubtitle(
  modifier: Modifier,
  subtitle: String,
  subtitleColor: Int
) {
  AndroidView(
    factory = { context ->
      TextView(context)
    },
    modifier = modifier,
    update = { view ->
      view.text = HtmlCompat.fromHtml(subtitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
      view.setTextColor(subtitleColor)
      view.gravity = Gravity.CENTER
      view.announceForAccessibility(subtitle)
    }
  )
}
