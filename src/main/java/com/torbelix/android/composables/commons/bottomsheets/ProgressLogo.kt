/*
 * Shows a spinning loader icon in Compose by wrapping a classic AppCompatImageView in AndroidView,
 * padded and sized from dimension resources, with its drawable set up through TentaImageUtils.
 */
package com.torbelix.android.composables.commons.bottomsheets

import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import com.torbelix.android.ui.R
import com.torbelix.android.utils.TentaImageUtils

@Composable
fun ProgressLogo() {
    // The factory runs once, when the view is first created; with no update block, the drawable
    // setup is not repeated on recomposition.
    AndroidView(
        modifier = Modifier.padding(dimensionResource(R.dimen.bottomsheet_icon_padding)).size(dimensionResource(R.dimen.icon_size_large), dimensionResource(R.dimen.icon_size_large)),
        factory = {
            val imageView = AppCompatImageView(it)

            TentaImageUtils.setAnimationDrawable(
                imageView,
                R.drawable.spinning_loader,
                true
            )

            imageView
        })
}
