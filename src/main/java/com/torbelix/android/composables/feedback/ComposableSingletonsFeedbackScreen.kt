/*
 * Holds reusable composable lambdas: an uppercase send label styled from the theme, a
 * FeedbackScreen instance, and that screen placed on a themed Surface.
 */
package com.torbelix.android.composables.feedback

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.feedbackType

internal object ComposableSingletonsFeedbackScreen {
    /**
     * Fills a button's RowScope content slot; the send string from resources is uppercased before
     * display, with vertical padding from a dimension resource.
     */
    val sendLabel: @Composable() (RowScope.() -> Unit) = {
        androidx.compose.material.Text(
            text = androidx.compose.ui.res.stringResource(AppResources.string.contact_form_send).uppercase(),
            modifier = androidx.compose.ui.Modifier.padding(
                vertical = androidx.compose.ui.res.dimensionResource(
                    AppResources.dimen.feedback_btn_text_vertical_padding
                )
            ),
            color = ASBTheme.colors.onAccent,
            style = feedbackType.button
        )
    }
    /**
     * popBackStack is an empty lambda, so back navigation from this instance has no effect.
     */
    val feedbackScreen: @Composable() (() -> Unit) = {
        FeedbackScreen(
            popBackStack = {
            }
        )
    }
    /**
     * Passes feedbackScreen as the Surface content, so the screen is drawn over the theme's
     * background color.
     */
    val feedbackScreenOnSurface: @Composable() (() -> Unit) = {
        androidx.compose.material.Surface(
            color = ASBTheme.colors.background,
            content = feedbackScreen
        )

    }
}
