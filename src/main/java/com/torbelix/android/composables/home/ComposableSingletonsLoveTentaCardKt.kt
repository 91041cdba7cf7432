package com.torbelix.android.composables.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Label of the "no thanks" button.
 */
internal val noThanksButtonContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        text = stringResource(R.string.dlg_action_no_thanks).uppercase(),
        color = ASBTheme.colors.onBackground,
    )
}
