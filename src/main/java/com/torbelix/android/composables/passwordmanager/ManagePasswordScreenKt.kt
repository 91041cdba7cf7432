/*
 * Provides a delete icon and a cancel button label as stored composable lambdas. The icon is sized
 * from a dimension resource and tinted with the theme's onSurface color. The label uses the accent
 * color with the managePasswordType button style.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.managePasswordType

/**
 * This lambda is internal, so other files in this module can reuse it.
 */
internal val deleteIcon: @Composable() () -> Unit =
    {
        Icon(
            painterResource(R.drawable.ic_delete_tabs),
            stringResource(R.string.acc_pass_manager_delete),
            Modifier.size(dimensionResource(R.dimen.icon_size_default)),
            ASBTheme.colors.onSurface
        )
    }

private val cancelButtonLabel: @Composable() RowScope.() -> Unit = {
    Text(
        stringResource(R.string.btn_cancel),
        color = ASBTheme.colors.accent,
        style = managePasswordType.button
    )
}
