/*
 * Records a cancel-button UI event with the view model, then runs the caller's cancel callback, in
 * that order.
 */
package com.torbelix.android.composables.passwordmanager

import com.torbelix.android.fragments.main.passwordmanager.PasswordManagerViewModel

internal class CancelHandler(
    private val viewModel: PasswordManagerViewModel,
    private val onCancel: () -> Unit
) {
    operator fun invoke() {
        viewModel.trackUI("cancel", "btn-cancel")
        onCancel.invoke()
    }
}
