/*
 * Keeps reusable composable lambdas for an autocomplete suggestion row in one object, so each is
 * built once. The failure slot runs inside a BoxScope and receives a Glide load failure state,
 * which it does not read. It always draws the same local fallback drawable at the default icon
 * size. The copy-up icon and the preview pair mirror the ad-item set. The suggestion preview
 * passes an empty string, null and two empty callbacks alongside its sample Suggestion.
 */
package com.torbelix.android.composables.commons.autocomplete

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.skydoves.landscapist.glide.GlideImageState
import com.torbelix.android.searchtermsuggestions.AutoCompleteSuggestions
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

public object ComposableSingletonsAutoCompleteItemKt {
  // Placeholder image shown when the remote icon fails to load.
  internal val iconLoadFailure: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    val modifier = Modifier.size(dimensionResource(id = R.dimen.icon_size_default))
    Image(painter = painterResource(id = R.drawable.ic_autocomplete_no_resource),
        contentDescription = null, modifier = modifier)
  }

  /**
   * Uses the same drawable and size as the ad item's copy-up icon, but sets an explicit tint from
   * the theme's onBackground colour instead of Icon's default content colour.
   */
  internal val copyUpIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(id = R.drawable.ic_autocomplete_copyup),
        contentDescription = null, modifier = Modifier.size(dimensionResource(id =
        R.dimen.autocomplete_suggesion_copy_up_icon_size)), tint =
        ASBTheme.colors.onBackground)
  }

  // Preview content: a suggestion item filled with sample data.
  internal val itemPreview: @Composable () -> Unit = {
    AutoCompleteItem(Modifier,
        AutoCompleteSuggestions.Suggestion("title", "value"), "",
        null, { }, { })
  }

  /**
   * Places the suggestion preview on a Surface using the theme background colour, giving the
   * preview the themed backdrop.
   */
  internal val itemPreviewOnSurface: @Composable () -> Unit = {
    Surface(color = ASBTheme.colors.background, content = itemPreview)
  }
}
