/*
 * Holds composable lambdas as singleton values in one object, so each is built once and reused.
 * The copy-up icon takes its size from a dimension resource. The preview renders
 * AutoCompleteAdItem with fixed sample Ad data and two empty callbacks.
 */
package com.torbelix.android.composables.commons.autocomplete

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.amp.suggestions.data.Ad
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

object ComposableSingletonsAutoCompleteAdItemKt {
  // Copy-up icon shown at the end of an ad suggestion row.
  internal val copyUpIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_autocomplete_copyup),
        contentDescription = null, modifier = Modifier.size(dimensionResource(id =
        R.dimen.autocomplete_suggesion_copy_up_icon_size)))
  }

  // Preview content: an ad item filled with sample data.
  internal val adItemPreview: @Composable () -> Unit = {
    AutoCompleteAdItem(Ad(0L, "term", "url", "imgUrl", "impressionUrl", true, true, null), { }, { })
  }

  /**
   * Wraps the ad preview in a Surface filled with the theme's background colour. The preview
   * lambda itself is passed as the Surface content.
   */
  internal val adItemPreviewOnSurface: @Composable () -> Unit = {
    Surface(color = ASBTheme.colors.background, content = adItemPreview)
  }
}
