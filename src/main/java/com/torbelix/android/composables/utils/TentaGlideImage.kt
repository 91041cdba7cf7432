package com.torbelix.android.composables.utils

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Loads model unchanged as the image model, with a request that asks Glide for a Drawable
 * using the current context. Loading and failure slots stay null unless supplied.
 */
@Composable
fun RemoteGlideImage(
    modifier: Modifier = Modifier,
    model: Any,
    previewPlaceholder: Int = 0,
    loading: @Composable (BoxScope.(GlideImageState.Loading) -> Unit)? = null,
    failure: @Composable (BoxScope.(GlideImageState.Failure) -> Unit)? = null
) {
    GlideImage(
        imageModel = { model },
        modifier = modifier,
        requestBuilder = {
            Glide.with(LocalContext.current).asDrawable()
        },
        previewPlaceholder = previewPlaceholder,
        loading = loading,
        failure = failure
    )
}
