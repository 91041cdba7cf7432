/*
 * Renders the PIN title in the theme's onSurface colour and caption style.
 */
package com.torbelix.android.composables.pin

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.pinCodeType

@Composable
fun PinTitle(modifier: Modifier, title: String) {
  Text(
    text = title,
    modifier = modifier.semantics {
      // An assertive live region makes accessibility services announce title changes immediately,
      // interrupting current speech.
      this.liveRegion = LiveRegionMode.Assertive
    },
    color = ASBTheme.colors.onSurface,
    style = pinCodeType.caption
  )
}
