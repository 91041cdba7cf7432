/*
 * Builds the sign-out confirmation sheet for the account screen and picks one of two bodies
 * depending on whether sync is enabled. SignOutBottomSheet wraps the caller's screen content in a
 * BottomSheet and uses SignOutBottomSheetContent as the sheet body. That dispatcher sends the
 * user's confirm choice to onPositiveAction and then dismisses the sheet, while cancel only
 * dismisses. Only the sync-on body holds state: a saveable flag for clearing browsing data, which
 * it reads when the user confirms. Both bodies end with the same cancel and sign-out button row.
 */
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.torbelix.android.composables.commons.ClickableText
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.manageSyncType

/**
 * The caller owns sheetState, so it controls when the sheet opens and closes. The only close
 * action started from within these composables is dismissBottomSheet.
 */
@Composable
fun SignOutBottomSheet(
    sheetState: ModalBottomSheetState,
    syncEnabled: Boolean,
    dismissBottomSheet: () -> Unit,
    onPositiveAction: (Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    BottomSheet(
        sheetState = sheetState,
        sheetContent = {
            SignOutBottomSheetContent(
                syncEnabled = syncEnabled,
                dismissBottomSheet = dismissBottomSheet,
                onPositiveAction = onPositiveAction
            )
        },
        radiusId = R.dimen.my_account_sheet_corner_radius,
        content = { content() }
    )
}

@Composable
fun SignOutBottomSheetContent(
    syncEnabled: Boolean,
    dismissBottomSheet: () -> Unit,
    onPositiveAction: (Boolean) -> Unit
) {
    // With sync on, the checkbox flag is passed through unchanged. onPositiveAction runs before
    // dismissBottomSheet, so the caller receives the choice before the sheet is told to hide.
    if (syncEnabled) {
        SignOutSyncOnBottomSheetContent(
            onClickCancel = dismissBottomSheet,
            onClickConfirm = {
                onPositiveAction(it)
                dismissBottomSheet()
            }
        )
    } else {
        // The sync-off body has no checkbox, so onPositiveAction always receives false here.
        // Confirming from this body never asks for browsing data to be cleared.
        SignOutSyncOffBottomSheetContent(
            onClickCancel = dismissBottomSheet,
            onClickConfirm = {
                onPositiveAction(false)
                dismissBottomSheet()
            }
        )
    }
}

/**
 * A static body with a title, a description and the shared buttons. It holds no state of its own.
 */
@Composable
fun SignOutSyncOffBottomSheetContent(
    onClickCancel: () -> Unit,
    onClickConfirm: () -> Unit
) {
    Column(
        modifier = Modifier.padding(all = dimensionResource(id = R.dimen.myaccount_content_side)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.signout_dialog_title),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.myaccount_content_side)),
            color = ASBTheme.colors.onBackground,
            style = manageSyncType.h1
        )
        Text(
            text = stringResource(id = R.string.signout_dialog_free_desc),
            color = ASBTheme.colors.onBackground,
            style = manageSyncType.h2
        )
        CancelOrSignOut(
            onClickCancel = onClickCancel,
            onClickConfirm = onClickConfirm
        )
    }
}

@Composable
fun SignOutSyncOnBottomSheetContent(
    onClickCancel: () -> Unit,
    onClickConfirm: (Boolean) -> Unit
) {
    // rememberSaveable keeps the checkbox value through recomposition and restored instance state.
    // The flag starts unchecked whenever this body enters composition.
    val clearBrowsingData = rememberSaveable { mutableStateOf(false) }
    Column(
        modifier = Modifier.padding(all = dimensionResource(id = R.dimen.myaccount_content_side)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.signout_sync_dialog_title),
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.myaccount_content_side)),
            color = ASBTheme.colors.onBackground,
            style = manageSyncType.h1
        )
        Text(
            text = stringResource(id = R.string.signout_sync_dialog_free_desc),
            color = ASBTheme.colors.onBackground,
            style = manageSyncType.h2
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.manage_sync_sheet_checkbox_top_padding)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The interaction source is remembered so the checkbox and its label keep using the
            // same instance across recompositions.
            val interactionSource = remember { MutableInteractionSource() }
            val colors = CheckboxDefaults.colors(
                checkedColor = ASBTheme.colors.accent,
                uncheckedColor = ASBTheme.colors.onBackgroundDisabled,
                checkmarkColor = ASBTheme.colors.background
            )
            // The handler ignores the value it is passed and simply flips the current flag. A tap
            // on the box therefore behaves exactly like a tap on the label.
            Checkbox(
                checked = clearBrowsingData.value,
                onCheckedChange = { clearBrowsingData.value = !clearBrowsingData.value },
                modifier = Modifier.size(dimensionResource(id = R.dimen.manage_sync_sheet_checkbox_size)),
                interactionSource = interactionSource,
                colors = colors
            )
            // The label shares the checkbox's interaction source and toggles the same state
            Text(
                text = stringResource(id = R.string.signout_sync_clear_data),
                modifier = Modifier
                    .padding(start = dimensionResource(id = R.dimen.myaccount_content_side))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true
                    ) {
                        // This flips the same flag as the checkbox, so a tap on either one toggles
                        // the choice. Because indication is null, the text draws no ripple of its
                        // own, and its presses are reported only through the shared source.
                        clearBrowsingData.value = !clearBrowsingData.value
                    },
                color = ASBTheme.colors.onBackground,
                style = manageSyncType.button
            )
        }
        // The flag is read inside the lambda when the button is clicked, not captured when the
        // body is composed. For example, checking and then unchecking the box before confirming
        // sends false.
        CancelOrSignOut(
            onClickCancel = onClickCancel,
            onClickConfirm = { onClickConfirm(clearBrowsingData.value) }
        )
    }
}

/**
 * Both bodies use this row. With Arrangement.End, Cancel and then Sign out sit together at the
 * right edge, in that order.
 */
@Composable
private fun CancelOrSignOut(
    onClickCancel: () -> Unit,
    onClickConfirm: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dimensionResource(id = R.dimen.manage_sync_sheet_top_padding)),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two buttons receive identical styling and arguments. They differ only in their label
        // string and their click handler.
        ClickableText(
            R.string.btn_cancel,
            Modifier,
            Alignment.Start,
            manageSyncType.h3,
            ASBTheme.colors.onBackground,
            TextDecoration.None,
            true,
            Modifier,
            onClickCancel
        )
        ClickableText(
            R.string.signout_dialog_signout,
            Modifier,
            Alignment.Start,
            manageSyncType.h3,
            ASBTheme.colors.onBackground,
            TextDecoration.None,
            true,
            Modifier,
            onClickConfirm
        )
    }
}
