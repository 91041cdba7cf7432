/*
 * Zero-argument callback that appends the digit 0 to the view model's PIN.
 */
package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel

internal class AddZeroAction(
    private val viewModel: PinViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.addToPin(0) }
}
