/*
 * Shows a bottom sheet that lists the helper's credentials so one can be picked. Picking an entry
 * hands that credential to touchToFillDelegate and hides the sheet. The close button only hides
 * it. An effect keyed on the sheet's visibility calls helper.onDismiss once the sheet is no longer
 * visible.
 */
package com.torbelix.android.composables.browser

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.torbelix.android.components.browser.passwormanager.PmBrowserHelperAccount
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.composables.passwordmanager.ChooseAccountDialog
import com.torbelix.android.ui.R

import kotlinx.coroutines.launch

@Composable
fun PmAccountBrowserSheet(modifier: Modifier = Modifier, helper: PmBrowserHelperAccount) {
    // The sheet starts Expanded, so isVisible is true on the first composition and the effect
    // below does not dismiss at once.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Expanded)
    // hide() suspends, so both click handlers launch it in this scope, which is tied to the
    // composition.
    val coroutineScope = rememberCoroutineScope()
    BottomSheet(
        sheetState = modalBottomSheetState,
        radiusId = R.dimen.my_account_sheet_corner_radius,
        sheetContent = {
            ChooseAccountDialog(
                list = helper.credentials,
                onItemClick = { index ->
                    helper.touchToFillDelegate.onCredentialSelected(helper.credentials[index])
                    coroutineScope.launch {
                        modalBottomSheetState.hide()
                    }
                },
                onClickClose = {
                    coroutineScope.launch {
                        // Closing hides the sheet without selecting any credential.
                        modalBottomSheetState.hide()
                    }
                }
            )
    }, content = { })

   // The effect reruns each time visibility changes, and only a change to hidden calls onDismiss.
   LaunchedEffect(modalBottomSheetState.isVisible) {
       if (!modalBottomSheetState.isVisible) helper.onDismiss()
   }
}
