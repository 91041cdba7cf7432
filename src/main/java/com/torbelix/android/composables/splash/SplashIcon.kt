/*
 * Shows the intro logo animation in a Compose layout by hosting a classic image view through
 * AndroidView. The preview wraps it at a fixed size on the theme background. The view is built
 * once in the factory, so initialValue is read only when the view is created, and later changes to
 * it do not reach the view.
 */
package com.torbelix.android.composables.splash

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.TentaImageUtils

@Preview
@Composable
fun PreviewSplashIcon() {
    Surface(color = ASBTheme.colors.background) {
        SplashIcon(
            modifier = Modifier.size(70.dp),
            initialValue = null
        ) {}
    }
}

@Composable
fun SplashIcon(
    modifier: Modifier,
    initialValue: Boolean?,
    updateAnimationFinished: (Boolean) -> Unit
) {
    // A true initialValue skips the callback. Null or false attaches SplashIconAnimationCallback,
    // but only false leads to updateAnimationFinished(true).
    AndroidView(
        modifier = modifier,
        factory = { context ->
            AppCompatImageView(context).also { imageView ->
                // No callback is needed once the animation is already known to be finished
                TentaImageUtils.setAnimationDrawable(
                    imageView,
                    R.drawable.logo_intro_animation,
                    false,
                    if (initialValue == true)
                        null
                    else SplashIconAnimationCallback(initialValue, updateAnimationFinished)
                )
            }
        }
    )
}
