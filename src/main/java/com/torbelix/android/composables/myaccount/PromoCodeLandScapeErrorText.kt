/*
 * Renders the text for messageResId in the theme's critical color, indented by auth_helper_margin.
 * Being an AnimatedVisibilityScope extension, it can only be called inside AnimatedVisibility
 * content.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.textFieldError

internal class PromoCodeLandScapeErrorText(
    private val messageResId: Int?
) {
    @Composable
    fun AnimatedVisibilityScope.ErrorText() {
        Text(
            text = stringResource(id = messageResId!!),
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.auth_helper_margin)
            ),
            color = ASBTheme.colors.critical,
            style = textFieldError.body1
        )
    }
}
