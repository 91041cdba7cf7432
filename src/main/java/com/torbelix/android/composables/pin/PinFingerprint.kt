/*
 * Draws a centred, accent-coloured row with a fingerprint icon button and a setup label. A tap on
 * the row or on the icon calls the same onClick. The row and the button share one interaction
 * source, so press state from either one is tracked in a single place.
 */
package com.torbelix.android.composables.pin

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.pinCodeType

@Composable
fun PinFingerprint(modifier: Modifier, onClick: () -> Unit) {

  // Interactive remember
  val interactiveSource = remember{
    // Remembered so the same source survives recomposition. Presses on the row go into this
    // source, so the button's ripple can show them, while the row itself draws no indication.
    MutableInteractionSource()
  }

  // String row
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable(
        interactionSource = interactiveSource,
        indication = null,
        onClick = onClick
      ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    IconButton(
      onClick = onClick,
      modifier = Modifier
        .size(dimensionResource(id = AppResources.dimen.icon_size_large_padded)),
      interactionSource = interactiveSource
    ) {
      Icon(
        painter = painterResource(id = AppResources.drawable.ic_fingerprint),
        tint = ASBTheme.colors.accent,
        contentDescription = stringResource(id = AppResources.string.a11y_add_fingerprint)
      )
    }
    // With softWrap off, the label breaks only at explicit newlines in the string.
    Text(
      text = stringResource(id = AppResources.string.dlg_title_fingerprint_setup),
      color = ASBTheme.colors.accent,
      style = pinCodeType.body2,
      textAlign = TextAlign.Center,
      softWrap = false,
      maxLines = 5
    )
  }
}
