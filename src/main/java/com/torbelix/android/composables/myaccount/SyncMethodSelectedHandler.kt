/*
 * Reacts to a sync method chosen by its display name. A name matching the sync_encryption_userpass
 * string only sets the error state, while a name matching the given passphrase label sets a
 * passphrase message and opens the bottom sheet.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.torbelix.android.ui.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SyncMethodSelectedHandler(
    private val context: Context,
    private val passphraseLabel: String,
    private val scope: CoroutineScope,
    private val errorState: MutableState<String?>,
    private val sheetState: ModalBottomSheetState,
) : (String) -> Unit {

    override fun invoke(name: String) {
        // Names that match neither branch are ignored, and if the label equals the userpass string
        // the first branch wins.
        when {
            name == context.getString(R.string.sync_encryption_userpass) -> {
                errorState.value = context.getString(R.string.sync_encryption_userpass)
            }

            name == passphraseLabel -> {
                errorState.value = context.getString(R.string.sync_encryption_passphrase)

                scope.launch {
                    sheetState.show()
                }
            }
        }
    }
}
