/*
 * Renders the promo code error text inside an AnimatedVisibility scope, indented by the helper
 * margin and drawn in the theme's critical colour with the text-field error style.
 */
package com.torbelix.android.composables.myaccount

import androidx.annotation.StringRes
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

internal class PromoCodeErrorMessage(@StringRes private val messageId: Int?) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        val paddingModifier = Modifier.padding(start = dimensionResource(R.dimen.auth_helper_margin))
        Text(
            stringResource(messageId!!),
            modifier = paddingModifier,
            color = ASBTheme.colors.critical,
            style = textFieldError.body1
        )
    }
}
