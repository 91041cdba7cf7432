package com.torbelix.android.composables.commons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.R

/**
 * Logo graphic, composed out of the logo image.
 *
 * @param modifier Modifier to apply to the logo.
 * @param width Width of the logo.
 * @param height Height of the logo.
 * @param top Padding above the logo.
 * @param bottom Padding below the logo.
 * @param start Padding at the start of the logo.
 * @param end Padding at the end of the logo.
 */
@Composable
fun Logo(
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
    height: Dp = 0.dp,
    top: Dp = 0.dp,
    bottom: Dp = 0.dp,
    start: Dp = 0.dp,
    end: Dp = 0.dp,
) {
    // Padding is applied before width and height, so the size applies to the image itself and
    // padding is added outside it. With the 0.dp defaults the image has no size unless width and
    // height are passed. The empty semantics block removes the logo from accessibility, in line
    // with the null description.
    Image(
        painter = painterResource(id = R.drawable.ic_logo),
        contentDescription = null,
        modifier = modifier
            .padding(start = start, top = top, end = end, bottom = bottom)
            .width(width)
            .height(height)
            .clearAndSetSemantics { },
    )
}

@Preview
@Composable
fun MyFirstPreview() {
    Surface(
        modifier = Modifier.background(color = ASBTheme.colors.background),
        content = { Logo() }
    )
}
