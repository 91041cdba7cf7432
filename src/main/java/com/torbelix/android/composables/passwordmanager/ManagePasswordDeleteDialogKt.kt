/*
 * Holds stored composable lambdas for the password delete dialog: delete and cancel button labels,
 * and a preview. Both labels use the same accent color and button style and differ only in their
 * text. The preview places the dialog, given no-op callbacks, on a Surface with the theme
 * background.
 */
package com.torbelix.android.composables.passwordmanager

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.loginDetailsDialogType

/**
 * The RowScope receiver means this label can only be invoked within a row scope.
 */
private val deleteButtonLabel: @Composable() RowScope.() -> Unit = {
    Text(
        stringResource(R.string.delete),
        color = ASBTheme.colors.accent,
        style = loginDetailsDialogType.button
    )
}

private val cancelButtonLabel: @Composable() RowScope.() -> Unit = {
    Text(
        stringResource(R.string.btn_cancel),
        color = ASBTheme.colors.accent,
        style = loginDetailsDialogType.button
    )
}

// Dialog with no-op callbacks, used as preview content
private val deleteDialogPreviewContent: @Composable() () -> Unit =
    { ManagePasswordDeleteDialog({ }, { }, { }) }

private val deleteDialogPreview: @Composable() () -> Unit = {
    Surface(
        color = ASBTheme.colors.background,
        content = deleteDialogPreviewContent
    )
}
