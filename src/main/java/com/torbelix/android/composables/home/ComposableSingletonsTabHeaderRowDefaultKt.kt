package com.torbelix.android.composables.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.homeType
import java.util.Locale

/**
 * Label of the "try pro for free" button.
 */
internal val tryProButtonContent: @Composable (RowScope) -> Unit = { _ ->
    Text(
        style = (homeType.button), text = stringResource(R.string.try_pro_for_free).uppercase(
            Locale.getDefault()
        )
    )
}
