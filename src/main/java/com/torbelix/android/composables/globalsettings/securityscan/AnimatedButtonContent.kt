/*
 * Draws one rounded button labelled with the complete-protection string and forwards taps to the
 * callback given to the constructor. Its padding and corner radius come from dimension resources.
 * The composable has an AnimatedVisibilityScope receiver, so it can only be called inside such a
 * scope, although the body never reads that scope.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R

class AnimatedButtonContent(private val onClick: () -> Unit) {

    @Composable
    fun AnimatedVisibilityScope.Content() {

        RoundedButton(

            text = stringResource(id = R.string.ssp_complete_protection),
            verticalPadding = dimensionResource(id = R.dimen.spc_content_padding),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.spc_tab_rounded_corner)),
            onClick = onClick
        )
    }
}
