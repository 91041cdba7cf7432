/*
 * Builds the reset confirmation dialog, passing its dismiss, confirm and cancel callbacks from
 * three top-level lambdas.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R

val resetDialogDismissAction = {}
val resetDialogConfirmAction = {}
val resetDialogCancelAction = {}

/**
 * stringResource needs a composition, so the texts are resolved here when the lambda runs, not
 * when the file loads.
 */
val resetDialogLambda: @Composable () -> Unit = {
    ResetAlertDialog(
        title = stringResource(R.string.dlg_title_reset_tenta),
        message = stringResource(R.string.dlg_body_reset_tenta),
        positiveText = stringResource(R.string.okay),
        negativeText = stringResource(R.string.btn_cancel),
        onDismiss = resetDialogDismissAction,
        onPositiveClick = resetDialogConfirmAction,
        onNegativeClick = resetDialogCancelAction
    )
}
