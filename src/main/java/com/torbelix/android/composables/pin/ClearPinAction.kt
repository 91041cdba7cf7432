/*
 * Zero-argument callback that asks PinViewModel to clear the entered PIN.
 */
package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel

internal class ClearPinAction(
    private val viewModel: PinViewModel,
) : () -> Unit {
    override fun invoke() { viewModel.clearPin() }
}
