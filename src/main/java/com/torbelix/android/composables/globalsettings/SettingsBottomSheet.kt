package com.torbelix.android.composables.globalsettings

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.bottomsheet.ResetType
import com.torbelix.android.components.bottomsheet.SignOutType
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.composables.commons.bottomsheets.ProgressLogo
import com.torbelix.android.ui.R as AppResources

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SettingsBottomSheet(type: BottomSheetType?, content: @Composable () -> Unit) {
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val wasShown = remember { mutableStateOf(false) }

    BottomSheet(header = {
        if (type is ResetType)
            ProgressLogo()
    }, sheetState = state, radiusId = if (type is SignOutType) {
        AppResources.dimen.my_account_sheet_corner_radius
    } else {
        AppResources.dimen.bottom_sheet_corner_radius
    }, sheetContent = {
        type?.SheetContent()
    }, content = content)

    // Show the sheet whenever a type is set, hide it when cleared
    LaunchedEffect(key1 = type) {
        if (type != null) {
            // show and hide suspend until the animation ends; a new type cancels this and starts
            // over.
            state.show()
        } else {
            state.hide()
        }
    }

    // Notify the listener once the sheet settles on hidden
    LaunchedEffect(key1 = state.currentValue) {
        // currentValue turns Hidden only once the animation ends, a user swipe included, and the
        // listener runs only if the sheet was shown before.
        if (state.currentValue != ModalBottomSheetValue.Hidden) {
            wasShown.value = true
        } else if (wasShown.value) {
            wasShown.value = false
            // Once type is cleared to null, no listener is called.
            type?.getListener()?.onDismissAction()
        }
    }
}
